/*
 * Login screen contract covering login, register and captcha requests, with their results and
 * captcha errors passed back to the view.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.bean.Login;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public interface LoginContract {
    interface View extends BaseViewImp {
        void getLoginResult(User.LoginResponseData response);

        /**
         * Takes no data, unlike the other view callbacks.
         */
        void showMainView();

        /**
         * The register result is a BaseResponse wrapping a Login bean, while the login result is a
         * User.LoginResponseData.
         */
        void getRegisterResult(BaseResponse<Login> response);

        void getCaptchaResult(InputStream response);

        void getCaptchaerror(CodeOuterClass.Code.ErrorCode errorCode,String detail);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getLogin(User.LoginRequest request);

        /**
         * Takes no request argument, unlike the other two presenter methods.
         */
        public abstract void getRegister();

        public abstract void getCaptcha(User.GetCaptchaRequest request);
    }
}
