/*
 * Sends phone binding and captcha requests through the shared NetWorkManager instance and routes
 * each outcome to the bound view. submit decodes the reply into a BindPhoneResponse itself, while
 * getCaptcha hands the raw reply stream to the view to read. Network errors are logged with their
 * numeric code and message, then passed to a separate error method for each request. Every view
 * call is skipped when no view is attached.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.BindPhoneContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.Third;
import xuwu.solo.user.User;

public class BindPhonePresenter extends BindPhoneContract.Presenter {
    @Override
    public void submit(Third.BindPhoneRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USER_BIND_PHONE, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                BindPhoneContract.View view = getView();
                if (view != null) {
                    try {
                        // A reply that fails to decode is reported to the view through submitError
                        // without an error code.
                        view.submitResult(Third.BindPhoneResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtils.e("error:" + e.getMessage());
                        view.submitError(null, e.getMessage());
                    }
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // The log line runs before the view check, so every network error is logged even
                // when no view is attached.
                LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                BindPhoneContract.View view = getView();
                if (view != null) {
                    view.submitError(errorCode, s);
                }
                return null;
            }
        });
    }

    @Override
    public void getCaptcha(User.GetCaptchaRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERGETCAPTCHA, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                BindPhoneContract.View view = getView();
                if (view != null) {
                    // The stream is passed on undecoded, so the view is responsible for parsing
                    // it.
                    view.getCaptchaResult(inputStream);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("error:" + errorCode.getNumber() + ",, " + s);
                BindPhoneContract.View view = getView();
                if (view != null) {
                    // Captcha failures go to getCaptchaerror rather than submitError, so the view
                    // can handle the two requests separately.
                    view.getCaptchaerror(errorCode, s);
                }
                return null;
            }
        });
    }
}
