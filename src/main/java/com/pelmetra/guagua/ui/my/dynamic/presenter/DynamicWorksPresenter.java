/*
 * Sends work-list, work-delete and follow requests for the view and routes each reply back to it.
 * Each method turns its protobuf request into bytes and gives it to the shared network manager
 * with two callbacks. The success callback parses the stream into the matching response and passes
 * it to the view. The error callback forwards the code and message, plus a tag naming the call.
 * Both callbacks look the view up when they run and do nothing if it is gone.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicWorksContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import xuwu.solo.dynamic.Work;
import xuwu.solo.friend.Friend;

public class DynamicWorksPresenter extends DynamicWorksContract.Presenter {

    @Override
    public synchronized void getWorkList(Work.WorkListRequest workListRequest, boolean isAdd) {

        // isAdd is not read here; it is carried unchanged into the view callback along with the
        // parsed list.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.WORK_LIST, workListRequest.toByteArray(), inputStream -> {
            DynamicWorksContract.View view = getView();
            if (view != null) {
                try {
                    // A parse failure is only printed; the view then gets neither a result nor an
                    // error callback.
                    Work.WorkListResponse workListResponse = Work.WorkListResponse.parseFrom(inputStream);
                    view.getWorkListRequest(workListResponse, isAdd);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The callbacks are Kotlin functions returning Unit, so returning null from Java
            // satisfies that type.
            return null;
        }, (errorCode, s, bytes) -> {
            DynamicWorksContract.View view = getView();
            if (view != null) {
                // The last argument tags the failing call, so one view error handler can tell the
                // requests apart.
                view.onNetWorkError(errorCode, s, "getWorkList");
            }
            return null;
        });

    }

    @Override
    public synchronized void getWorkDelete(Work.WorkDeleteRequest workDeleteRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.WORK_DELETE, workDeleteRequest.toByteArray(), inputStream -> {
            DynamicWorksContract.View view = getView();
            if (view != null) {
                try {
                    Work.WorkDeleteResponse workDeleteResponse = Work.WorkDeleteResponse.parseFrom(inputStream);
                    view.getWorkDeleteRequest(workDeleteResponse);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return null;
        }, (errorCode, s, bytes) -> {
            DynamicWorksContract.View view = getView();
            if (view != null) {
                view.onNetWorkError(errorCode, s, "getWorkDelete");
            }
            return null;
        });

    }

    @Override
    public synchronized void follow(Friend.FollowRequest followRequest) {
        // Same flow as the other methods, but the success path is an explicit Function1 rather
        // than a lambda.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, followRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicWorksContract.View view = getView();
                if (view != null) {
                    try {
                        Friend.FollowResponse followResponse = Friend.FollowResponse.parseFrom(inputStream);
                        view.getFollowResult(followResponse);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, (errorCode, s, bytes) -> {
            DynamicWorksContract.View view = getView();
            if (view != null) {
                view.onNetWorkError(errorCode, s, "follow");
            }
            return null;
        });
    }
}
