/*
 * View and presenter for paged money-stream listings, where three kinds of request feed a single
 * result callback.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.room.Family2;

public interface ConsumerDetailsContract {
    interface View extends BaseViewImp {
        /**
         * One callback receives the raw stream for all three request methods, so the stream alone
         * does not say which request produced it.
         */
        void getNoteStreamResult(InputStream response, boolean isLoadMore);

        void netWorkError(CodeOuterClass.Code.ErrorCode errorCode,String detail,String callMeThod);
    }

    abstract class Presenter extends BasePresenter<View> {
        /**
         * getNoteStream is overloaded: this form takes a personal money-stream request, and the
         * next takes a family fund-stream request.
         */
        public abstract void getNoteStream(Balance.MoneyStreamRequest request, boolean isAppend);

        public abstract void getNoteStream(Family2.FamilyFundStreamRequest request,boolean isAppend);

        public abstract void getSubChargeInfo(Balance.ReplaceMoneyStreamRequest request,boolean isAppend);
    }
}
