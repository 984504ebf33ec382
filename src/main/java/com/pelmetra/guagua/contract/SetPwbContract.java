/*
 * Password-reset contract covering a reset request and a captcha request, with separate view
 * callbacks for each result and for captcha errors.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public interface SetPwbContract {
    interface View extends BaseViewImp {
        void getSetPwbResult(InputStream response);

        void getCaptchaResult(InputStream response);

        void getCaptchaerror(CodeOuterClass.Code.ErrorCode errorCode,String detail);
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getpwbResoure(User.ResetPwdRequest request);

        /**
         * Takes raw bytes instead of a typed request, unlike getCaptcha in the login and
         * bind-phone contracts.
         */
        public abstract void getCaptcha(byte[] body);
    }
}
