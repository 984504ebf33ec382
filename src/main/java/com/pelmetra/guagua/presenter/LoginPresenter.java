/*
 * Sends login and captcha requests as serialized protobuf messages through the NetWorkManager
 * singleton and reports the outcome to the LoginContract view. Each request passes two callbacks:
 * one receives the response stream, the other receives an error code, a message and bytes. The
 * login path decodes the response itself and gives the view a LoginResponseData. The captcha path
 * passes the raw stream on. Every callback looks up the view again and skips the view calls when
 * it is null.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.LoginContract;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public class LoginPresenter extends LoginContract.Presenter{
    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getLogin(User.LoginRequest loginRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERLOGIN, loginRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                LoginContract.View view = getView();
                if (view!=null){
                    // showMainView is called before decoding, so it also runs when parsing fails
                    // later.
                    view.showMainView();
                    User.LoginResponseData data = null;
                    try {
                        // If parsing throws IOException, data stays null and getLoginResult
                        // receives null, so the view has to handle a null result.
                        data = User.LoginResponse.parseFrom(inputStream).getData();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    view.getLoginResult(data);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                // The server message is shown as a toast before the null check below, so it
                // appears even when no view is present.
                ToastUtil.initToast(s);
                LoginContract.View view = getView();
                if (view!=null)
                view.showMainView();
                return null;
            }
        });
    }

    @Override
    public void getRegister() {

    }

    @Override
    public void getCaptcha(User.GetCaptchaRequest getCaptchaRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERGETCAPTCHA, getCaptchaRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                LoginContract.View view = getView();
                // Unlike login, the captcha response is passed on undecoded and the view reads the
                // stream.
                if (view!=null)
                view.getCaptchaResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                LoginContract.View view = getView();
                // Captcha failures go to the view with their code and message, and no toast is
                // shown here.
                if (view!=null)
                view.getCaptchaerror(errorCode,s);
                return null;
            }
        });
    }
}
