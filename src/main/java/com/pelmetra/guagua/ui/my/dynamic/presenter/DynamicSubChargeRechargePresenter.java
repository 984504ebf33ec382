/*
 * Loads the balance and submits a sub-recharge request, passing each result to the attached view.
 * Both methods send a serialized protobuf request to an ApiUrl endpoint through the shared
 * NetWorkManager and supply a success and an error callback. The recharge path works differently:
 * it keeps only the data part of the response and logs it as JSON. It also calls the view even
 * when decoding fails, in which case the view receives null.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.core.util.SLLogger;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubChargeRechargeContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.finance.Pay;

public class DynamicSubChargeRechargePresenter extends DynamicSubChargeRechargeContract.Presenter {
    @Override
    public void getBalance(Balance.BalanceRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCEBALANCE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubChargeRechargeContract.View view = getView();
                        if (view != null) {
                            try {
                                // A decode failure prints the stack trace and skips showBalance.
                                // The error callback is not called for it.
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
                        DynamicSubChargeRechargeContract.View view = getView();
                        if (view != null) {
                            // Unlike getPayRecharge below, a balance failure is not written to
                            // LogUtils. It only reaches the view, and only if one is attached.
                            view.onNetWorkError(errorCode, s, "getBalance");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public void getPayRecharge(Pay.SubRechargeRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANC_USER_SUB_RECHARGE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubChargeRechargeContract.View view = getView();
                        if (view != null) {
                            // result starts as null and stays null if parseFrom throws.
                            // showRechargeResult below still runs, so in that case the view is
                            // called with null.
                            Pay.SubRechargeResponseData result = null;
                            try {
                                result = Pay.SubRechargeResponse.parseFrom(inputStream).getData();
                                // jsonFormat renders the parsed data as text for SLLogger. It runs
                                // inside the try, so nothing is logged when decoding fails.
                                SLLogger.INSTANCE.kklog(NetWorkManager.Companion.getInstance().jsonFormat(result));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            view.showRechargeResult(result);
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubChargeRechargeContract.View view = getView();
                        if (view != null) {
                            view.onNetWorkError(errorCode, s, "getPayRecharge");
                        }
                        // Logged even when no view is attached. The third, byte-array argument is
                        // not used.
                        LogUtils.e("getPayRecharge", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                        return null;
                    }
                }
        );
    }
}
