/*
 * Pairs a presenter that fetches a balance and places a sub-recharge payment with a view that
 * shows the balance, the recharge result or a network error.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;

public interface DynamicSubChargeRechargeContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBalance(Balance.BalanceRequest request);

        public abstract void getPayRecharge(Pay.SubRechargeRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void showBalance(Balance.BalanceResponse balance);

        /**
         * Receives the SubRechargeResponseData type rather than a full response message, unlike
         * showBalance.
         */
        void showRechargeResult(Pay.SubRechargeResponseData bodyArray);
    }
}
