/*
 * Pairs a presenter that pages work lists, deletes a work and follows with a view that receives
 * each response or a network error.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Work;
import xuwu.solo.friend.Friend;

public interface DynamicWorksContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getWorkList(Work.WorkListRequest request, boolean isLoadMore);

        public abstract void getWorkDelete(Work.WorkDeleteRequest request);

        /**
         * follow takes the friend module's FollowRequest, the same type as DynamicInfoContract's
         * follow, and its view counterpart is getFollowResult.
         */
        public abstract void follow(Friend.FollowRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getWorkListRequest(Work.WorkListResponse response, boolean isLoadMore);

        void getWorkDeleteRequest(Work.WorkDeleteResponse response);

        void getFollowResult(Friend.FollowResponse response);

    }
}
