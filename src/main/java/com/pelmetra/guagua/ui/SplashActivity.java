/*
 * Splash screen that gates startup on privacy consent, runs the init and user lookup chain, and
 * then routes to the login, new-user or main page screens. initView reads any ShareTrace wake-up
 * data, and initData resets some one-shot preference flags. initData then either shows the privacy
 * dialog or, once consent is stored, initializes the app and sends the anchor init request. The
 * presenter's replies chain on: getInitResult stores the init data and calls getUser_2, which
 * either requests user info or opens LoginActivity, and getuserinfoResult picks the next screen.
 * Either failure shows a retry-or-exit dialog.
 */
package com.pelmetra.guagua.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceWakeUpListener;

import com.pelmetra.core.common.SLConstant;
import com.tencent.bugly.crashreport.CrashReport;
import com.pelmetra.core.common.SLPreference;
import com.pelmetra.core.common.user.UserManager;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.util.NetWorkUtil;
import com.pelmetra.core.widget.dialog.DialogManager;
import com.pelmetra.guagua.app.App;
import com.pelmetra.guagua.constants.Constants;
import com.pelmetra.guagua.contract.SplashContract;
import com.pelmetra.guagua.databinding.ActivitySplashBinding;
import com.pelmetra.guagua.dialog.CommonSystemDialog;
import com.pelmetra.guagua.dialog.PrivacyAgreementDialog;
import com.pelmetra.guagua.presenter.SplashPresenter;
import com.pelmetra.guagua.ui.login.LoginActivity;
import com.pelmetra.guagua.ui.login.NewUserActivity;
import com.pelmetra.guagua.util.OaidHelper;
import com.pelmetra.guagua.util.system.ChannelUtil;
import com.pelmetra.guagua.util.system.Utli;
import com.pelmetra.lib_common.appstatus.AppStatusConstant;
import com.pelmetra.lib_common.appstatus.AppStatusManager;
import com.pelmetra.lib_common.base.BaseActivity;
import com.pelmetra.lib_common.utils.ComUtil;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.PreferenceTool;

import io.rong.imlib.common.DeviceUtils;

import java.util.ArrayList;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Family;
import xuwu.solo.user.User;

public class SplashActivity extends BaseActivity<ActivitySplashBinding, SplashContract.View, SplashContract.Presenter> implements SplashContract.View  {
    /**
     * Only the user info error dialog is kept in this field, which is what lets onPause dismiss
     * it.
     */
    private CommonSystemDialog mCommonSystemDialog;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e("sharetrace", "onNewIntent");
        // Wake-ups sent to an already running instance arrive here. The launching intent is
        // handled in initView.
        ShareTrace.getWakeUpTrace(intent, wakeUpListener);
    }
    /**
     * 通过方法拿到唤醒参数
     */
    private ShareTraceWakeUpListener wakeUpListener = new ShareTraceWakeUpListener() {
        @Override
        public void onWakeUp(AppData appData) {
            // 如果启动资料为空则不处理
            if (appData != null) {
                // 参数格式为 code=xxx&red_id=xxx
                String paramsData = appData.paramsData;
                if(paramsData != null){
                    // The parameters are split on & and only the first two pairs are read, by
                    // position. With "code=AB12&red_id=7", inviteCode becomes AB12 and redId
                    // becomes 7. A single pair can only set inviteCode. Keys are matched with
                    // contains, and only the piece after the first = is kept.
                    String paramsDatas[] = paramsData.split("&");
                    if (paramsDatas.length>1){
                        if(paramsDatas[0].contains("code")){
                            String paramdata[] = paramsDatas[0].split("=");
                            // A pair such as "code=" splits into one piece, so the earlier value
                            // of the constant is kept.
                            if (paramdata.length>1){
                                Constants.inviteCode = paramdata[1];
                            }
                        }
                        if(paramsDatas[1].contains("red_id")){
                            String paramdata[] = paramsDatas[1].split("=");
                            if (paramdata.length>1){
                                Constants.redId = paramdata[1];
                            }
                        }
                    }
                    else {
                        if(paramsDatas[0].contains("code")){
                            String paramdata[] = paramsDatas[0].split("=");
                            if (paramdata.length>1){
                                Constants.inviteCode = paramdata[1];
                            }
                        }
                    }

                }
            }
            android.util.Log.e("sharetrace", "SplashActivity--appData=" + (null == appData ? null : appData.paramsData));
        }
    };

    @Override
    public SplashContract.Presenter createPresenter() {
        return new SplashPresenter(this);
    }

    @Override
    public void initView() {
        android.util.Log.e("sharetrace", "SplashActivity--oncreate-initView");
        AppStatusManager.getInstance().setAppStatus(AppStatusConstant.STATUS_NORMAL);
        // This reads the launching intent's wake-up data once per create.
        ShareTrace.getWakeUpTrace(getIntent(), wakeUpListener);
        ComUtil.changeStatusBarTextColor(this, true);
    }



    @Override
    protected void initData() {
        super.initData();
        //是否需要显示好友授权提示
        PreferenceTool.putBoolean("sp_is_need_show_grant_friend", true);
        PreferenceTool.commit();
        // Together with the put above, these reset the one-shot flags on every launch: the
        // grant-friend hint is re-enabled, and the dialog-shown and cancel markers are cleared so
        // those dialogs may appear again.
        PreferenceTool.putBoolean("sp_has_show_chat_room_dialog", false);
        PreferenceTool.commit();
        PreferenceTool.putBoolean("sp_has_show_active_dialog", false);
        PreferenceTool.commit();
        PreferenceTool.putBoolean("sp_has_show_active_dialog2", false);
        PreferenceTool.commit();
        PreferenceTool.putBoolean("sp_upload_dialog_click_cancel", false);
        PreferenceTool.commit();

        // Until read_privacy is true, initData shows the privacy dialog and starts nothing else.
        boolean readPrivacy = PreferenceTool.getBoolean("read_privacy", false);
        Log.e("readPrivacy:", String.valueOf(readPrivacy));
        if (readPrivacy) {
            PreferenceTool.putBoolean("netState", false);
            PreferenceTool.commit();
            App.initAPP();
            // initt starts the chain: anchor init, then getInitResult, then getUser_2.
            initt();

            // When OaidHelper reports device ids, an empty channel init request is sent, but only
            // if the network is connected. Its callbacks ignore the reply, and the id map itself
            // is not used here.
            OaidHelper oaidHelper = new OaidHelper(map -> {
                if(NetWorkUtil.INSTANCE.isConnected(this)){
                    com.pelmetra.core.net.NetWorkManager.Companion.getInstance().sentRequest(
                            com.pelmetra.core.net.ApiUrl.SYSTEM_CHANNEL_INIT,
                            xuwu.solo.system.System.ChannelInitRequest.newBuilder().build().toByteArray(),
                            inputStream -> {
                                return null;
                            },
                            (errorCode, s, bytes) -> {
                                return null;
                            });
                }
            });
            oaidHelper.getDeviceIds(this);
            // The device id from the IM library's DeviceUtils is saved as the IMEI, separately
            // from the OAID lookup.
            String imei = DeviceUtils.getDeviceId(this);
            SLPreference.INSTANCE.saveIMEI(imei);
        } else {
            // Only the no-argument onConfirm acts. Cancel and the other overloads are empty, so
            // declining leaves the splash screen open with nothing started.
            PrivacyAgreementDialog.Companion.init(getSupportFragmentManager()).setOnClickListener(new DialogManager.OnDialogListener() {
                @Override
                public void onConfirm(boolean meal) {

                }

                @Override
                public void onConfirm(xuwu.solo.enums.Enum.CommonEnum.ExpireSecondType expireSecondType) {

                }

                @Override
                public void onConfirm(int position) {

                }

                @Override
                public void onConfirm(boolean danmu, boolean into) {

                }

                @Override
                public void onConfirm() {
                    App.init();
                    App.initAPP();
                    ShareTrace.getWakeUpTrace(getIntent(), wakeUpListener);
                    // read_privacy is committed before initData is called again, so the rerun
                    // takes the accepted branch, resets the flags again and sends the init
                    // request.
                    PreferenceTool.putBoolean("read_privacy", true);
                    PreferenceTool.commit();
                    initData();
                }

                @Override
                public void onConfirm(String check) {

                }

                @Override
                public void onCancel() {

                }

                @Override
                public void notifyRedPackage(ArrayList<Family.GetRedPackageResponseDataList> list, int remainder) {

                }
            }).show();


        }


    }


    @Override
    public SplashContract.View createView() {
        return this;
    }

    @Override
    public void getuserinfoResult(User.InfoResponseData data) {
        // UserManager holds the user data before any navigation starts.
        UserManager.INSTANCE.setUserInfo(data);

        // The forwarded user_id is the preference value, defaulting to 0, not data.getUserId(),
        // which is used here only for the crash report id.
        int userId = PreferenceTool.getInt("user_id",0);
        LogUtils.json(NetWorkManager.Companion.getInstance().jsonFormat(data));
        CrashReport.setUserId(""+data.getUserId());
        Intent intent;
        // A new user goes to NewUserActivity and every other user goes to MainPageActivity. finish
        // removes the splash screen from the back stack.
        if (data.getIsNew()) {
            intent = new Intent(SplashActivity.this, NewUserActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, MainPageActivity.class);
        }
        Bundle bundle = new Bundle();
        bundle.putInt("user_id", userId);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();
    }

    @Override
    public void getuserinfoError(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
        // The hint falls back in order: the server message s, then the error code's enum name,
        // then a fixed failure text. Each step is taken when Utli.isNull accepts the value before
        // it.
        String msg = s;
        if (Utli.isNull(s)) {
            msg = errorCode.name();
        }
        String hint = msg;
        if (Utli.isNull(msg)) {
            hint = "初始化失败";
        }
        mCommonSystemDialog = new CommonSystemDialog(this)
                .setContent(hint)
                .setConfirmText("请重试")
                .setCancelText("退出");
        mCommonSystemDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry repeats only the user lookup through getUser_2. The anchor init has
                // already succeeded on this path.
                getUser_2();
                mCommonSystemDialog.dismiss();
            }
        });
        mCommonSystemDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonSystemDialog.dismiss();
                // Exit ends the whole process with status 0.
                System.exit(0);
                finish();
            }
        });
        mCommonSystemDialog.setCanceledOnTouchOutside(false);//设置点击弹框外部不可取消
        mCommonSystemDialog.show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The field is null until the first user info error, hence the check.
        if (mCommonSystemDialog != null) {
            mCommonSystemDialog.dismiss();
        }
    }

    @Override
    public void getInitResult(xuwu.solo.system.System.SystemAnchorInitResponseData data) {
        // Stores the init response on the App instance, then moves on to the user lookup.
        App.instance.setResponseData( data);
        getUser_2();

    }

    @Override
    public void getInitError(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
        String msg = s;
        if (Utli.isNull(s)) {
            msg = errorCode.name();
        }
        String hint = msg;
        if (Utli.isNull(msg)) {
            hint = "初始化失败";
        }
        // This dialog lives in a local variable, not the field, so onPause does not dismiss it.
        // Retry reruns initt from the start of the chain.
        CommonSystemDialog mCommonSystemDialog = new CommonSystemDialog(this)
                .setContent(hint)
                .setConfirmText("请重试")
                .setCancelText("退出");
        mCommonSystemDialog.setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initt();
                mCommonSystemDialog.dismiss();
            }
        });
        mCommonSystemDialog.setCancelListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCommonSystemDialog.dismiss();
                System.exit(0);
                finish();
            }
        });
        mCommonSystemDialog.show();
    }
    private void getUser_2() {
        // The stored kktoken decides the path. If it is non-empty, user info is requested for the
        // stored user_id (default 0). If it is empty, LoginActivity opens and the splash screen
        // closes.
        int userId=PreferenceTool.getInt("user_id",0);
        String token= PreferenceTool.getString("kktoken");
        if(!token.isEmpty()){
            User.InfoRequest requestdata = User.InfoRequest
                    .newBuilder()
                    .setUserId(userId)
                    .build();

            getPresenter().getUserinfo(requestdata);
        }
        else {
            Intent intent;
            intent = new Intent(SplashActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    }
    private void initt() {
        // The channel name from ChannelUtil is sent as the version id, next to the constant
        // platform id.
        xuwu.solo.system.System.SystemAnchorInitRequest request = xuwu.solo.system.System.SystemAnchorInitRequest.newBuilder()
                .setPlatformId(SLConstant.platformID)
                .setVersionId(ChannelUtil.getChannel(getActivity()))
                .build();
        getPresenter().getInit(request);
    }

}
