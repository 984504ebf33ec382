/*
 * Sends a Balance.BalanceRequest to the FINANCEBALANCE endpoint through the shared NetWorkManager.
 * It passes the decoded Balance.BalanceResponse to the view, or, if the request fails, forwards
 * the error code and message labelled "getBalance".
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubstituteChargeContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

public class DynamicSubstituteChargePresenter extends DynamicSubstituteChargeContract.Presenter {
    @Override
    public void getBalance(Balance.BalanceRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCEBALANCE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubstituteChargeContract.View view = getView();
                        // The view is fetched when the reply arrives. If none is attached, or the
                        // stream fails to decode, the view gets no call at all.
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
                        DynamicSubstituteChargeContract.View view = getView();
                        if (view != null) {
                            // The byte array passed to the error callback is ignored, and nothing
                            // is logged here.
                            view.onNetWorkError(errorCode, s, "getBalance");
                        }
                        return null;
                    }
                }
        );
    }
}
