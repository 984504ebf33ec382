/*
 * Loads a dynamic list and a talk's detail, and sends say-hello and like requests, delivering each
 * parsed response to the attached view. Every method is synchronized and serializes its protobuf
 * request. It hands the request, with an ApiUrl endpoint, to the shared NetWorkManager instance
 * along with a success and an error callback. The success callback decodes the stream into that
 * endpoint's response type and calls the matching view method; the error callback forwards the
 * code and message with a label. The methods keep no state between calls; only getDynamic carries
 * a caller flag, isAdd, through to the view.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicTopicInfoContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.user.User;

public class DynamicTopicInfoPresenter extends DynamicTopicInfoContract.Presenter {
    @Override
    public synchronized void getDynamic(Dynamic.DynamicRequest request, final boolean isAdd) {
        // synchronized serializes callers of the four methods on one presenter while a request is
        // issued. The callbacks run their own invoke methods, which take no lock.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.DYNAMIC_LIST,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicInfoContract.View view = getView();
                        // A null view at reply time, or a stream that fails to decode, leaves the
                        // view untouched. The failure is only printed as a stack trace.
                        if (view != null) {
                            try {
                                // isAdd is declared final and captured here, so the view receives
                                // exactly the flag passed to getDynamic.
                                view.getDynamicRequest(Dynamic.DynamicResponse.parseFrom(inputStream), isAdd);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            // The byte array argument is ignored. The code and message go to the
                            // view with the label "getDynamic".
                            view.onNetWorkError(errorCode, s, "getDynamic");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public synchronized void getTalkDetail(final Dynamic.TalkDetailRequest request) {
        // request is declared final, but only its bytes are used, and they are taken before either
        // callback is built.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.DYNAMIC_TALK_DETAIL,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            try {
                                view.getTalkDetailRequest(Dynamic.TalkDetailResponse.parseFrom(inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            // The label here is getTalkDetailRequest, the name of the view method,
                            // not of this presenter method.
                            view.onNetWorkError(errorCode, s, "getTalkDetailRequest");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public synchronized void getSayHello(User.SayHelloRequest request) {
        // Sends a User.SayHelloRequest to the USER_SAY_HELLO endpoint. Like the other methods, it
        // depends on no earlier call.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.USER_SAY_HELLO,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            try {
                                // The view receives the full User.SayHelloResponse, and this
                                // presenter inspects none of its fields.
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
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            // If no view is attached, the failure is dropped without any log line.
                            view.onNetWorkError(errorCode, s, "getSayHello");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public synchronized void getLike(Dynamic.LikeRequest request) {
        // Sends a Dynamic.LikeRequest to the DYNAMIC_LIKE endpoint and reports the parsed reply
        // through getLikeRequest.
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.DYNAMIC_LIKE,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            try {
                                // A decode failure prints a stack trace, and getLikeRequest is not
                                // called.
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
                        DynamicTopicInfoContract.View view = getView();
                        if (view != null) {
                            // As in the other error callbacks, the byte array argument is unused,
                            // and the label matches this method's name.
                            view.onNetWorkError(errorCode, s, "getLike");
                        }
                        return null;
                    }
                }
        );
    }
}
