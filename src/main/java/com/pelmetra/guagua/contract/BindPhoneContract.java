/*
 * Phone-binding screen contract: the presenter requests a captcha and submits a bind-phone
 * request, and the view receives a result for each.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.Third;
import xuwu.solo.user.User;

public interface BindPhoneContract {
    interface View extends BaseViewImp {
        /**
         * The captcha comes back as a raw stream, while the bind result arrives as a typed
         * response.
         */
        void getCaptchaResult(InputStream response);

        /**
         * Captcha failures and submit failures each have their own error callback rather than one
         * shared callback.
         */
        void getCaptchaerror(CodeOuterClass.Code.ErrorCode errorCode,String detail);

        void submitResult(Third.BindPhoneResponse response);

        void submitError(CodeOuterClass.Code.ErrorCode errorCode, String detail);
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getCaptcha(User.GetCaptchaRequest request);

        public abstract void submit(Third.BindPhoneRequest request);
    }
}
