/*
 * Loads the recommended talk list for the dynamic main screen. The request is serialized and sent
 * to the talk-recommend endpoint through NetWorkManager. The parsed TalkRecommendResponse, or the
 * network error, is handed to the view if one is still attached when the callback runs.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicMainContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public class DynamicMainPresenter extends DynamicMainContract.Presenter {


    @Override
    public synchronized void getTalkRecommend(Dynamic.TalkRecommendRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_TALK_RECOMMEND, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicMainContract.View view = getView();
                if (view != null) {
                    try {
                        // isAdd is passed back unchanged from the call. An IOException while
                        // parsing is printed and leaves the view without any callback.
                        view.getTalkRecommendRequest(Dynamic.TalkRecommendResponse.parseFrom(inputStream),isAdd);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicMainContract.View view = getView();
                if (null != view) {
                    // Errors are tagged getTalkRecommend and do not carry isAdd.
                    view.onNetWorkError(errorCode, s, "getTalkRecommend");
                }
                return null;
            }
        });
    }


}
