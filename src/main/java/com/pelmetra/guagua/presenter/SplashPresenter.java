/*
 * Runs the splash screen's two startup calls through NetWorkManager: an anchor init request and a
 * user info request, each sending its protobuf request bytes to a fixed ApiUrl endpoint. Success
 * callbacks parse the response stream and hand the data to the attached view, and error callbacks
 * pass the code, message and bytes on. The user info path first connects the IM client using the
 * stored rctoken, joins world chat and posts a go-online notice. The view hears of the user only
 * once the IM connect callback has fired.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.core.im.manager.RongYunManager;
import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.solosdk.SoloLive;
import com.pelmetra.guagua.contract.SplashContract;
import com.pelmetra.lib_common.utils.PreferenceTool;

import java.io.IOException;

import xuwu.solo.user.User;

public class SplashPresenter extends SplashContract.Presenter {

    private Context context;
    public SplashPresenter(Context context){
        this.context = context;
    }

    @Override
    public void getUserinfo(User.InfoRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.USERINFO,
                request.toByteArray(),
                inputStream -> {

                    try {
                        // The IM token comes from preferences, not from the response, which
                        // supplies only the user id for the connect call.
                        String rcToken = PreferenceTool.getString("rctoken");
                        User.InfoResponseData data = User.InfoResponse.parseFrom(inputStream).getData();
                        // Everything in this callback runs whatever isSuccess reports, and it
                        // returns null to satisfy the callback's return type.
                        RongYunManager.Companion.getInstance().connect(data.getUserId(), rcToken, (isSuccess) -> {
                            SoloLive.Companion.getInstance().joinWorldChat();
                            userOnlineTips();
                            SplashContract.View view = getView();
                            // Delivery is skipped when getView returns null, so a detached view is
                            // never called.
                            if (view != null) {
                                view.getuserinfoResult(data);

                            }

                            return null;
                        });

                    } catch (IOException e) {
                        // A response that fails to parse is only printed, so the view gets neither
                        // a result nor an error call.
                        e.printStackTrace();
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    SplashContract.View view = getView();
                    if (view != null) {
                        view.getuserinfoError(errorCode, s, bytes);
                    }

                    return null;
                });
    }

    @Override
    public void getInit(xuwu.solo.system.System.SystemAnchorInitRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.SYSTEMANCHORINIT,
                request.toByteArray(),
                inputStream -> {
                    try {
                        xuwu.solo.system.System.SystemAnchorInitResponseData data = xuwu.solo.system.System.SystemAnchorInitResponse.parseFrom(inputStream).getData();
                        SplashContract.View view = getView();
                        if (view != null) {
                            view.getInitResult(data);

                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    SplashContract.View view = getView();
                    if (view != null) {
                        view.getInitError(errorCode, s, bytes);
                    }

                    return null;
                });
    }
    /**
     * Sends an empty go-online request whose success and error callbacks both ignore the reply, so
     * the caller never waits on it.
     */
    private void userOnlineTips() {
        User.UserGoOnlineRequest request = User.UserGoOnlineRequest.newBuilder().build();
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.USER_GO_ONLINE,
                request.toByteArray(),
                inputStream -> {
                    return null;
                },
                (code, s, bytes) -> {
                    return null;
                }
        );
    }
}
