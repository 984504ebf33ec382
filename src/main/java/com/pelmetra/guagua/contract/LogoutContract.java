/*
 * Account-cancellation contract: one request cancels the account and another fetches an agreement,
 * both results reach the view as raw streams, and one callback reports errors.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public interface LogoutContract {
    interface View extends BaseViewImp {
        void getCancelAccountResult(InputStream response);

        void getAgreementResult(InputStream response);

        void netWorkError(CodeOuterClass.Code.ErrorCode errorCode,String detail,String callMeThod);
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getCancelAccount(User.CancelAccountRequest request);

        /**
         * Fully qualified so that the name System is not imported over java.lang.System.
         */
        public abstract void getAgreement(xuwu.solo.system.System.AgreementRequest request);
    }
}
