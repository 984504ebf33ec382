/*
 * Fetches active salary details and sends a salary receive request through the shared
 * NetWorkManager instance, decoding each reply into its protobuf response before passing it to the
 * view. Each method serializes its request with toByteArray. The success callback parses the reply
 * stream with parseFrom, and the error callback forwards the code and message to onNetWorkError.
 * The view is looked up inside each callback and skipped when null, so results that arrive after
 * it detaches are dropped.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.HostWagesContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Family;

public class HostWagesPresenter extends HostWagesContract.Presenter {
    @Override
    public void getHostWagesData(Family.ActiveSalaryDetailRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOM_ACTIVE_SALARY_DETAIL, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                HostWagesContract.View view = getView();
                if (view != null){
                    try {
                        // If decoding fails, the exception is only printed and the view is not
                        // called, so it gets neither data nor an error for this request.
                        view.showHostWagesInfo(Family.ActiveSalaryDetailResponse.parseFrom(inputStream));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                HostWagesContract.View view = getView();
                if (view != null){
                    // Both methods pass the tag "getPublish", so the tag does not say which of the
                    // two requests failed.
                    view.onNetWorkError(errorCode, s, "getPublish");
                }
                return null;
            }
        });

    }

    @Override
    public void receiveLastWages(Family.ActiveSalaryReceiveRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOM_ACTIVE_SALARY_RECEIVE, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                HostWagesContract.View view = getView();
                if (view != null){
                    try {
                        // The receive response is decoded here too, and a decoding failure again
                        // leaves the view without any call.
                        view.showReceiveResult(Family.ActiveSalaryReceiveResponse.parseFrom(inputStream));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                HostWagesContract.View view = getView();
                if (view != null){
                    view.onNetWorkError(errorCode, s, "getPublish");
                }
                return null;
            }
        });
    }
}
