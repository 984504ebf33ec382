/*
 * Drives a screen that loads user info, balance and a pay rule, and submits an order through
 * Pay.ReplaceMakeOrderRequest. Each of the four methods sends its serialized request to its own
 * ApiUrl endpoint through the shared NetWorkManager instance and passes two callbacks. One parses
 * the reply into the matching response type and calls a view method; the other reports the error.
 * The error callbacks here also write an error log line built from the error name, its numeric
 * code and the message. The methods share no fields, so they can be called in any order and can
 * overlap.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubstituteChargeOrderContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;
import xuwu.solo.user.User;

public class DynamicSubChargeOrderPresenter extends DynamicSubstituteChargeOrderContract.Presenter {
    @Override
    public void getSubChargeInfo(User.InfoRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.USERINFO,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        // Here the try also wraps getView and the null check, but the result is
                        // the same as elsewhere: a decode failure prints a stack trace and the
                        // view is not called.
                        try {
                            DynamicSubstituteChargeOrderContract.View view = getView();
                            if (view != null) {
                                view.showSubChargeInfo(User.InfoResponse.parseFrom(inputStream));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            view.onNetWorkError(errorCode, s, "getSubChargeInfo");
                        }
                        // Logged whether or not a view is attached, so the failure still shows in
                        // the log after the view is gone.
                        LogUtils.e("getSubChargeInfo", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                        return null;
                    }
                }
        );
    }

    @Override
    public void getBalance(Balance.BalanceRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCEBALANCE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            try {
                                view.showBalance(Balance.BalanceResponse.parseFrom(inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            view.onNetWorkError(errorCode, s, "getBalance");
                            // This log line sits inside the null check, unlike the other error
                            // callbacks in this class. A balance failure with no attached view is
                            // therefore not logged.
                            LogUtils.e("getBalance", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public void getPayRecharge(Pay.ReplaceMakeOrderRequest request, final boolean isFirst) {
        // isFirst is declared final so the anonymous success callback can capture it. It comes
        // back to the view unchanged, next to the parsed order response.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCE_REPLACE_MAKE_ORDER,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            try {
                                view.showRechargeResultSucceed(Pay.ReplaceMakeOrderResponse.parseFrom(inputStream), isFirst);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            // POINT_ERROR is split off from every other code. It calls
                            // showRechargeResultFailed with no arguments instead of
                            // onNetWorkError, so the view gets neither the code nor the message in
                            // that case.
                            if (errorCode == CodeOuterClass.Code.ErrorCode.POINT_ERROR) {
                                view.showRechargeResultFailed();
                            } else {
                                view.onNetWorkError(errorCode, s, "getPayRecharge");
                            }
                        }
                        // Runs after either branch and even with no view attached, so each failed
                        // order request is logged.
                        LogUtils.e("getPayRecharge", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                        return null;
                    }
                }
        );
    }

    @Override
    public void getPayRuleAndUserName(xuwu.solo.system.System.ReplacePayRuleRequest request) {
        // The request and response types are written out in full because xuwu.solo.system.System
        // would otherwise clash with java.lang.System, which every Java file imports implicitly.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.SYSTEM_REPLACE_PAY_RULE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            try {
                                // The parsed pay-rule response is handed whole to the view's
                                // getPayRuleResult. This presenter reads none of its fields.
                                view.getPayRuleResult(xuwu.solo.system.System.ReplacePayRuleResponse.parseFrom(inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubstituteChargeOrderContract.View view = getView();
                        if (view != null) {
                            // The label matches this method's name, getPayRuleAndUserName, and it
                            // is also used as the log tag below.
                            view.onNetWorkError(errorCode, s, "getPayRuleAndUserName");
                        }
                        LogUtils.e("getPayRuleAndUserName", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                        return null;
                    }
                }
        );
    }
}
