/*
 * Splash screen contract: the presenter requests user info and system init, and for each one the
 * view gets either a typed response or an error callback.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public interface SplashContract {
    interface View extends BaseViewImp {
        void getuserinfoResult(User.InfoResponseData response);
        /**
         * Each error callback receives a byte array along with the code and message.
         */
        void getuserinfoError(CodeOuterClass.Code.ErrorCode errorCode, String errorMsg, byte[] data);

        void getInitResult(xuwu.solo.system.System.SystemAnchorInitResponseData response);
        void getInitError(CodeOuterClass.Code.ErrorCode errorCode, String errorMsg, byte[] data);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserinfo(User.InfoRequest request);
        public abstract void getInit(xuwu.solo.system.System.SystemAnchorInitRequest request);
    }
}
