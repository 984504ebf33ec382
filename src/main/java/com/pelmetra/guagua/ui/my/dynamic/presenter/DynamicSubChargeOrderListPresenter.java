/*
 * Requests a page of Balance.ReplaceMoneyStreamResponse records from the
 * FINANCE_REPLACE_MONEY_STREAM endpoint and hands the parsed reply, with the caller's isAdd flag,
 * to the attached view. The success callback decodes the stream. The error callback forwards the
 * error code and message with a fixed label. Both look up the view only when they run.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicSubChargeOrderListContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;

public class DynamicSubChargeOrderListPresenter extends DynamicSubChargeOrderListContract.Presenter {
    @Override
    public void getSubChargeInfo(Balance.ReplaceMoneyStreamRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCE_REPLACE_MONEY_STREAM,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicSubChargeOrderListContract.View view = getView();
                        // With no view attached at reply time, the response is discarded. A decode
                        // failure likewise only prints its stack trace and never reaches
                        // onNetWorkError.
                        if (view != null) {
                            try {
                                view.showOrderList(Balance.ReplaceMoneyStreamResponse.parseFrom(inputStream), isAdd);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicSubChargeOrderListContract.View view = getView();
                        if (view != null) {
                            // The byte array given to the error callback is not used. Only the
                            // code, the message and the label are passed on.
                            view.onNetWorkError(errorCode, s, "getSubChargeInfo");
                        }
                        return null;
                    }
                }
        );
    }
}
