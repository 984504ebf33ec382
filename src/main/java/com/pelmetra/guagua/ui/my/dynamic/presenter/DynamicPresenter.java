/*
 * Sends a publish request: the protobuf PublishRequest is serialized and sent to the publish
 * endpoint through NetWorkManager. The parsed PublishResponse, or the network error, goes to the
 * view if it is still attached when the callback runs.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public class DynamicPresenter extends DynamicContract.Presenter {

    @Override
    public synchronized void getPublish(Dynamic.PublishRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_PUBLISH, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicContract.View view = getView();
                if (view != null) {
                    try {
                        // If the response cannot be parsed, the stack trace is printed and the
                        // view is not told, so it gets neither getPublishRequest nor
                        // onNetWorkError.
                        view.getPublishRequest(Dynamic.PublishResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicContract.View view = getView();
                if (null != view) {
                    // The tag getPublish lets the view's shared error handler identify this call.
                    view.onNetWorkError(errorCode, s, "getPublish");
                }
                return null;
            }
        });
    }

}
