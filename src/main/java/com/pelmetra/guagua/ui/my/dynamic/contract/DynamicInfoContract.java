/*
 * Declares the contract for a dynamic's detail screen: the presenter can fetch the detail, like
 * it, page its comments, post a comment, delete it and follow, and the view has one callback per
 * response type plus a single error callback.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.friend.Friend;

public interface DynamicInfoContract {

    abstract class Presenter extends BasePresenter<DynamicInfoContract.View> {
        public abstract void getDetailRequest(Dynamic.DetailRequest request);

        public abstract void getLike(Dynamic.LikeRequest request);

        /**
         * Only the comment request takes isLoadMore, and only its view callback,
         * getDetailCommentRequest, has a matching boolean.
         */
        public abstract void getDetailCommentRequest(Dynamic.DetailCommentRequest request, boolean isLoadMore);

        public abstract void getPostCommentRequest(Dynamic.PostCommentRequest request);

        public abstract void getDelete(Dynamic.DeleteRequest request);

        /**
         * follow uses the friend module's types, and its view counterpart is getFollowResult,
         * which does not follow the get...Request naming of the other callbacks.
         */
        public abstract void follow(Friend.FollowRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getDetailRequest(Dynamic.DetailResponse response);

        void getLikeRequest(Dynamic.LikeResponse response);

        void getDetailCommentRequest(Dynamic.DetailCommentResponse response, boolean isLoadMore);

        void getPostCommentRequest(Dynamic.PostCommentResponse response);

        void getDeleteRequest(Dynamic.DeleteResponse response);

        void getFollowResult(Friend.FollowResponse response);

    }
}
