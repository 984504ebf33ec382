/*
 * Recharge screen contract: the presenter fetches pay rules and places a recharge request, the
 * view receives each result as a raw stream, and one callback reports errors.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Pay;

public interface RechargeContract {
    interface View extends BaseViewImp {
        void getPayRuleResult(InputStream response);
        void getPayRechargeResult(InputStream response);
        void netWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMehod);
    }

    abstract class Presenter extends BasePresenter<View>{
        /**
         * Fully qualified to keep System from shadowing java.lang.System.
         */
        public abstract void getPayRule(xuwu.solo.system.System.PayRuleRequest request);
        public abstract void getPayRecharge(Pay.RechargeRequest request);
    }
}
