/*
 * Sends a talk search or a talk-recommend request and passes each parsed Dynamic response back to
 * the view. Both methods are synchronized on the presenter instance and send their serialized
 * request through the shared NetWorkManager. Each registers one callback for the decoded reply and
 * one for errors. getTalkRecommend also hands the caller's isAdd flag back to the view with the
 * response.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicTopicDialogContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public class DynamicTopicDialogPresenter extends DynamicTopicDialogContract.Presenter {
    @Override
    public synchronized void getSearchTalk(Dynamic.SearchTalkRequest request) {
        // synchronized makes callers of the two methods on one presenter take turns while a
        // request is being issued. The callbacks' invoke methods are not synchronized, so they
        // take no lock of their own.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.DYNAMIC_SEARCH_TALK,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicDialogContract.View view = getView();
                        // The view is looked up when the reply arrives. A reply for a view that is
                        // no longer attached is parsed but dropped.
                        if (view != null) {
                            try {
                                // getSearchTalkRequest is a view method. It receives the whole
                                // parsed search response, and this presenter reads no field of it.
                                view.getSearchTalkRequest(Dynamic.SearchTalkResponse.parseFrom(inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicTopicDialogContract.View view = getView();
                        if (view != null) {
                            // The label names this presenter method, and the byte array argument
                            // is not used.
                            view.onNetWorkError(errorCode, s, "getSearchTalk");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public synchronized void getTalkRecommend(Dynamic.TalkRecommendRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.DYNAMIC_TALK_RECOMMEND,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicDialogContract.View view = getView();
                        if (view != null) {
                            try {
                                // isAdd is captured by the callback and passed back unchanged with
                                // the recommend response.
                                view.getTalkRecommendRequest(Dynamic.TalkRecommendResponse.parseFrom(inputStream), isAdd);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicTopicDialogContract.View view = getView();
                        if (view != null) {
                            // A decode failure in the success callback never reaches this path; it
                            // only prints a stack trace.
                            view.onNetWorkError(errorCode, s, "getTalkRecommend");
                        }
                        return null;
                    }
                }
        );
    }
}
