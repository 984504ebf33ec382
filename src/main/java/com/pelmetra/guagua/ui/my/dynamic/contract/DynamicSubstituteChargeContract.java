/*
 * Pairs a presenter with a single balance request and a view that shows the BalanceResponse or
 * receives a network error with code, path and message.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

public interface DynamicSubstituteChargeContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBalance(Balance.BalanceRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void showBalance(Balance.BalanceResponse balance);
    }
}
