/*
 * Handles session teardown and the bind-phone prompt from a lazily created shared instance. logout
 * asks the live SDK to check the room, then sends a logout request and, on success or failure
 * alike, logs the SDK out, wipes stored credentials, opens LoginActivity and stops
 * FullScreenService. reInfoGoLogin and bindPhone both fall back from the given context to the top
 * activity and then to the application instance, and bindPhone also needs a top activity to host
 * its dialog.
 */
package com.pelmetra.guagua.manager;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.guagua.R;
import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.service.FullScreenService;
import com.pelmetra.guagua.ui.login.LoginActivity;
import com.pelmetra.guagua.ui.my.set.BindPhoneActivity;
import com.pelmetra.guagua.util.system.ActivityStackManager;
import com.pelmetra.lib_common.utils.PreferenceTool;

import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Family;
import xuwu.solo.user.User;

public class UserManager {

    private static UserManager sUserManager;

    public UserManager() {
    }

    /**
     * Double-checked lazy creation; the outer test skips the lock once the instance exists.
     */
    public static UserManager getInstance() {
        if (sUserManager == null) {
            synchronized (UserManager.class) {
                if (sUserManager == null) {
                    sUserManager = new UserManager();
                }
            }
        }
        return sUserManager;
    }

    public void logout(Context context) {
        SoloLive.Companion.getInstance().checkRoomBeforeLogout(context, new Function1<CodeOuterClass.Code.ErrorCode, Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode) {
                NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERLOGINOUT, User.LoginOutRequest.newBuilder()
                                .build().toByteArray(), new Function1<InputStream, Unit>() {
                            @Override
                            public Unit invoke(InputStream inputStream) {
                                SoloLive.Companion.getInstance().logOut();
                                reInfoGoLogin(context);
                                Intent intent = new Intent(context, FullScreenService.class);
                                context.stopService(intent);
                                return null;
                            }
                        },
                        new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                            // Runs the same teardown as the success callback, so the user is
                            // logged out locally even when the server request fails.
                            @Override
                            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                                SoloLive.Companion.getInstance().logOut();
                                reInfoGoLogin(context);
                                Intent intent = new Intent(context, FullScreenService.class);
                                context.stopService(intent);
                                return null;
                            }
                        });

                return null;
            }
        });
    }

    public void reInfoGoLogin(Context mContext){
        Context context = mContext;
        if(context == null){
            context = ActivityStackManager.getInstance().getTopActivity();
            if(context == null){
                context = App.instance;
            }
        }
        // Resets the id to 0 and both tokens to empty strings, committed together before the login
        // screen is started.
        PreferenceTool.putInt("user_id",0);
        PreferenceTool.putString("kktoken","");
        PreferenceTool.putString("rctoken","");
        PreferenceTool.putBoolean("is_real",false);
        PreferenceTool.commit();
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets the start work when context is not an activity, as with the App.instance
        // fallback.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Called only after startActivity, so the login screen is requested before the stack is
        // cleared.
        ActivityStackManager.getInstance().finishAllActivities(LoginActivity.class);
    }


    public void bindPhone(Context mContext){
        Context context = mContext;
        if(context == null){
            context = ActivityStackManager.getInstance().getTopActivity();
            if(context == null){
                context = App.instance;
            }
        }
        // The dialog uses the top activity's fragment manager, so with no top activity nothing is
        // shown; past this check, context is mContext or that activity, never the App fallback.
        if (ActivityStackManager.getInstance().getTopActivity() == null) {
            return;
        }
        // Copied into an effectively final local so the anonymous listener can capture it.
        Context finalContext = context;
        DialogManager.INSTANCE.showSLConfirmDialog(null, context.getString(R.string.need_bind_phone_tips), context.getString(R.string.go_to_bind), context.getString(R.string.ignore), new DialogManager.OnDialogListener() {
            @Override
            public void onConfirm(@NonNull String password) {

            }

            @Override
            public void onConfirm(boolean isChecked) {

            }

            // Only this no-argument confirm acts, opening BindPhoneActivity; every other callback
            // here does nothing.
            @Override
            public void onConfirm() {
                Intent intent = new Intent(finalContext, BindPhoneActivity.class);
                finalContext.startActivity(intent);
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onConfirm(int code) {

            }

            @Override
            public void onConfirm(@NonNull xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType type) {

            }

            @Override
            public void onConfirm(int number, boolean isHttp) {

            }

            @Override
            public void notifyRedPackage(@Nullable ArrayList<Family.GetRedPackageResponseDataList> data, int ownerId) {

            }
        }, ActivityStackManager.getInstance().getTopActivity().getSupportFragmentManager());
    }
}
