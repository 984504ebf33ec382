/*
 * Drives the dynamic detail screen: loading the post and its comments, posting a comment, liking,
 * sending a follow request and deleting the post. Each of the six methods serializes its protobuf
 * request and sends it to its own ApiUrl endpoint through NetWorkManager. On success it parses the
 * stream into the matching response type and passes the result to a dedicated
 * DynamicInfoContract.View method. Failures all go to onNetWorkError with the server's code, its
 * message and a tag equal to the calling method's name. Every callback reads the view again when
 * it runs and skips its work if the view is null.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicInfoContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.friend.Friend;

public class DynamicInfoPresenter extends DynamicInfoContract.Presenter {

    /**
     * The lock covers only this method body; the callbacks are separate objects whose invoke
     * methods are not synchronized.
     */
    @Override
    public synchronized void getDetailRequest(Dynamic.DetailRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_DETAIL, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicInfoContract.View view = getView();
                if (view != null) {
                    try {
                        // An IOException from parsing is printed and swallowed, so the view hears
                        // nothing back for this request, neither a response nor an error.
                        view.getDetailRequest(Dynamic.DetailResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                // null serves as the Unit result that Function1 requires.
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    // The tag matches the method name, so one error handler can tell which of the
                    // six requests failed; the bytes argument is not passed on.
                    view.onNetWorkError(errorCode, s, "getDetailRequest");
                }
                return null;
            }
        });
    }

    @Override
    public synchronized void getDetailCommentRequest(Dynamic.DetailCommentRequest request, boolean isAdd) {
        // isAdd never reaches the server; the callback captures it and hands it back to the view's
        // getDetailCommentRequest together with the parsed response.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_DETAIL_COMMENT, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicInfoContract.View view = getView();

                if (view != null) {
                    try {
                        view.getDetailCommentRequest(Dynamic.DetailCommentResponse.parseFrom(inputStream), isAdd);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicInfoContract.View view = getView();
                // The error for a comment load carries the tag getDetailCommentRequest but not
                // isAdd, so the error alone does not tell the view which kind of load failed.
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "getDetailCommentRequest");
                }
                return null;
            }
        });
    }

    @Override
    public synchronized void getPostCommentRequest(Dynamic.PostCommentRequest request) {
        // A posted comment returns only a PostCommentResponse to the view; nothing here reloads
        // the comments, so any refresh is left to the view.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_POST_COMMENT, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicInfoContract.View view = getView();
                if (view != null) {
                    try {
                        view.getPostCommentRequest(Dynamic.PostCommentResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "getPostCommentRequest");
                }
                return null;
            }
        });
    }

    @Override
    public synchronized void getLike(Dynamic.LikeRequest request) {
        // This uses the same endpoint and response type as DynamicAllListPresenter.getLike; only
        // the view that receives the result differs.
        NetWorkManager.Companion.getInstance()
                .sentRequest(ApiUrl.DYNAMIC_LIKE, request.toByteArray(), new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicInfoContract.View view = getView();
                        if (view != null) {
                            try {
                                view.getLikeRequest(Dynamic.LikeResponse.parseFrom
                                        (inputStream));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[],
                        Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode,
                                       String s,
                                       byte[] bytes) {
                        DynamicInfoContract.View view = getView();
                        if (null != view) {
                            view.onNetWorkError(errorCode, s, "getLike");
                        }
                        return null;
                    }
                });
    }

    @Override
    public synchronized void follow(Friend.FollowRequest request) {
        // This call uses the friend service's FollowRequest and FollowResponse, and its success
        // callback is getFollowResult rather than a name ending in Request like the others.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.FRIENDFOLLOW, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    try {
                        view.getFollowResult(Friend.FollowResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "follow");
                }
                return null;
            }
        });
    }

    @Override
    public synchronized void getDelete(Dynamic.DeleteRequest request) {
        // The DeleteResponse goes to the view as it is; this presenter does not call
        // DynamicListDataSynchronizeManager.dataDelete or touch any list.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.DYNAMIC_DELETE, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    try {
                        view.getDeleteRequest(Dynamic.DeleteResponse.parseFrom(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                DynamicInfoContract.View view = getView();
                if (null != view) {
                    view.onNetWorkError(errorCode, s, "getDelete");
                }
                return null;
            }
        });
    }

}
