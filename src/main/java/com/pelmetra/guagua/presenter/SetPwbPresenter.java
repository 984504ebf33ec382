/*
 * Sends password-reset and captcha requests through the NetWorkManager singleton and passes the
 * raw response streams to the SetPwbContract view. A reset failure is logged and its server
 * message is shown as a toast, without calling the view. A captcha failure goes to the view's
 * getCaptchaerror and is then logged.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;
import android.util.Log;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.SetPwbContract;
import com.pelmetra.lib_common.utils.LogUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public class SetPwbPresenter extends SetPwbContract.Presenter{
    private Context context;

    public SetPwbPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getpwbResoure(User.ResetPwdRequest resetPwdRequest) {

        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERRESETPWD, resetPwdRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                SetPwbContract.View view = getView();
                // The stream is not decoded here; getSetPwbResult reads it.
                if (view!=null)
                    view.getSetPwbResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // This path logs with android.util.Log directly, while the captcha path uses
                // LogUtils.
                Log.e("22222","error:" + errorCode.getNumber() + ",, " + s);
                // The toast shows the server message even when no view is attached, because there
                // is no view check on this path.
                ToastUtil.initToast(s);
                return null;
            }
        });
    }

    @Override
    public void getCaptcha(byte[] getCaptchaRequest) {
        // Unlike LoginPresenter.getCaptcha, this method receives bytes that are already serialized
        // and sends them as they are, so the caller does the serialization.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERGETCAPTCHA, getCaptchaRequest, new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                SetPwbContract.View view = getView();
                if (view!=null)
                    view.getCaptchaResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                SetPwbContract.View view = getView();
                if (view!=null)
                    view.getCaptchaerror(errorCode,s);
                // This runs after the view call and is not guarded by the null check, so the
                // failure is logged even with no view.
                LogUtils.e("22222","error:" + errorCode.getNumber() + ",, " + s);
                return null;
            }
        });
    }
}
