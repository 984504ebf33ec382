/*
 * Requests money records from three endpoints through the shared NetWorkManager instance and feeds
 * every reply to the same view method. The two getNoteStream overloads differ only in request
 * type: one goes to the finance money stream endpoint and the other to the family fund stream
 * endpoint. getSubChargeInfo uses a third endpoint. Each success callback passes the raw reply
 * stream to getNoteStreamResult along with the caller's isAdd flag, which the presenter itself
 * never reads. Each error callback logs the error name, number and message, then calls
 * netWorkError with a tag.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.ConsumerDetailsContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.room.Family2;

public class ConsumerDetailsPresenter extends ConsumerDetailsContract.Presenter {

    @Override
    public void getNoteStream(Balance.MoneyStreamRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FINANCE_MONEY_STREAM, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    // isAdd can be captured by the anonymous callback because the parameter is
                    // never reassigned, and it reaches the view unchanged when the reply arrives.
                    view.getNoteStreamResult(inputStream, isAdd);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("getNoteStream", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    // This overload reports errors with the tag "getSuggest", as does the family
                    // fund overload, so the tag cannot tell the view which of the two failed.
                    view.netWorkError(errorCode, s, "getSuggest");
                }
                return null;
            }
        });
    }

    @Override
    public void getNoteStream(Family2.FamilyFundStreamRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOM_FAMILY_FUND_STREAM, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    view.getNoteStreamResult(inputStream, isAdd);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("getNoteStream", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    view.netWorkError(errorCode, s, "getSuggest");
                }
                return null;
            }
        });
    }

    @Override
    public void getSubChargeInfo(Balance.ReplaceMoneyStreamRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FINANCE_REPLACE_MONEY_STREAM, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    // Replies from this endpoint go to the same getNoteStreamResult as the note
                    // streams. The view has to know which request it made in order to parse the
                    // stream correctly.
                    view.getNoteStreamResult(inputStream, isAdd);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                LogUtils.e("getSubChargeInfo", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                ConsumerDetailsContract.View view = getView();
                if (view != null) {
                    // Only this method uses its own name as the error tag.
                    view.netWorkError(errorCode, s, "getSubChargeInfo");
                }
                return null;
            }
        });
    }
}
