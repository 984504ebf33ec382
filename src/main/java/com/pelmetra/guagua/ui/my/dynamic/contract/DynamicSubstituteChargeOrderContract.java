/*
 * Declares the contract for placing a substitute-charge order: the presenter fetches the balance,
 * user info and pay rule and makes the order, while the view has a callback per response plus
 * separate success and failure callbacks for the order.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;
import xuwu.solo.user.User;

public interface DynamicSubstituteChargeOrderContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBalance(Balance.BalanceRequest request);

        public abstract void getPayRecharge(Pay.ReplaceMakeOrderRequest request, boolean refresh);

        public abstract void getSubChargeInfo(User.InfoRequest request);

        /**
         * System is written fully qualified because importing it by simple name would shadow
         * java.lang.System in this file.
         */
        public abstract void getPayRuleAndUserName(xuwu.solo.system.System.ReplacePayRuleRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void showBalance(Balance.BalanceResponse balance);

        void showRechargeResultSucceed(Pay.ReplaceMakeOrderResponse rechargeResponse, boolean refresh);

        void showRechargeResultFailed();

        void showSubChargeInfo(User.InfoResponse response);

        void getPayRuleResult(xuwu.solo.system.System.ReplacePayRuleResponse replacePayRuleResponse);
    }
}
