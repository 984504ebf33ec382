/*
 * Fetches the pay rules and sends a recharge request. Each method serializes its protobuf request,
 * sends it through the NetWorkManager singleton, and passes the raw response stream to the
 * RechargeContract view. On failure it first tells the view through netWorkError, with a tag
 * naming the method. It then logs the error name, number and message.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.RechargeContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Pay;

public class RechargePresenter extends RechargeContract.Presenter {
    @Override
    public void getPayRule(xuwu.solo.system.System.PayRuleRequest payRuleRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.SYSTEM_GET_PAY_RULE, payRuleRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RechargeContract.View view = getView();
                if (view!=null)
                view.getPayRuleResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                RechargeContract.View view = getView();
                // The view is told before the log line, and the log line runs even when the view
                // is null.
                if (view!=null)
                view.netWorkError(errorCode, s, "getPayRule");
                LogUtils.e("getPayRule","errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                return null;
            }
        });
    }

    @Override
    public void getPayRecharge(Pay.RechargeRequest rechargeRequest) {
        // The recharge response is left undecoded; getPayRechargeResult reads the stream.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FINANCEUSERRECHARGE, rechargeRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RechargeContract.View view = getView();
                if (view!=null)
                    view.getPayRechargeResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                RechargeContract.View view = getView();
                // The "getPayRecharge" tag lets the shared netWorkError tell this failure from a
                // pay-rule failure.
                if (view!=null)
                view.netWorkError(errorCode, s, "getPayRecharge");
                LogUtils.e("getPayRecharge","errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                return null;
            }
        });
    }
}
