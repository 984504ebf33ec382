/*
 * Pairs a presenter that pages through ReplaceMoneyStream records from the finance Balance module
 * with a view that shows the order list or a network error.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

public interface DynamicSubChargeOrderListContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getSubChargeInfo(Balance.ReplaceMoneyStreamRequest request, boolean isLoadMore);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        /**
         * Has a boolean matching getSubChargeInfo's isLoadMore parameter.
         */
        void showOrderList(Balance.ReplaceMoneyStreamResponse response, boolean isLoadMore);
    }
}
