/*
 * Sends the feed-list, say-hello and like requests for the dynamic list screen and hands the
 * parsed replies to the attached view. Each method serializes its protobuf request with
 * toByteArray and posts it to an ApiUrl endpoint through NetWorkManager with two callbacks. One
 * callback parses the response stream into the matching protobuf response; the other forwards the
 * error code and message. Both callbacks look up the view when they run and do nothing if it is
 * null, so replies that arrive after the view is gone are dropped.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicAllListContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.user.User;

public class DynamicAllListPresenter extends DynamicAllListContract.Presenter {

    @Override
    public synchronized void getDynamic(Dynamic.DynamicRequest request,boolean isAdd) {
        // isAdd is not sent to the server; the callback captures it and passes it back unchanged
        // with the response, so the view receives the same flag it was called with.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_LIST, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicAllListContract.View view = getView();
                if (view != null) {
                    try {
                        // If parsing throws IOException, the trace is printed and the view gets
                        // neither the response nor onNetWorkError.
                        view.getDynamicRequest(Dynamic.DynamicResponse.parseFrom(inputStream),isAdd);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // null is returned as the Unit result of the callback.
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicAllListContract.View view = getView();
                if (null != view) {
                    // The third argument names the request, so one onNetWorkError handler can tell
                    // which call failed; the raw bytes from the failure are not passed on.
                    view.onNetWorkError(errorCode, s, "getDynamic");
                }
                return null;
            }
        });
    }

    /**
     *  打招呼
     */
    @Override
    public synchronized void getSayHello(User.SayHelloRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USER_SAY_HELLO, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicAllListContract.View view = getView();
                if (view != null) {
                    try {
                        view.getSayHelloRequest(User.SayHelloResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicAllListContract.View view = getView();
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "getSayHello");
                }
                return null;
            }
        });
    }


    @Override
    public synchronized void getLike(Dynamic.LikeRequest request) {
        // This uses the same endpoint and response type as the like call in DynamicInfoPresenter,
        // but the result goes to this screen's view.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_LIKE, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicAllListContract.View view = getView();
                if (view != null) {
                    try {
                        view.getLikeRequest(Dynamic.LikeResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicAllListContract.View view = getView();
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "getLike");
                }
                return null;
            }
        });
    }
}
