/*
 * View and presenter for paged follow and browse lists plus a follow action.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.friend.Friend;

public interface RelationshipContract {
    interface View extends BaseViewImp {
        /**
         * The two list callbacks carry a load-more flag matching isAppend on their request
         * methods, while the follow result does not.
         */
        void getFollowListResult(InputStream response, boolean isLoadMore);

        void getBrowseListResult(InputStream response, boolean isLoadMore);

        /**
         * Shared by all three presenter requests.
         */
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);

        void getFollowResult(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getFollowList(Friend.FollowListRequest request, boolean isAppend);

        public abstract void getBrowse(Friend.BrowseListRequest request, boolean isAppend);

        public abstract void follow(Friend.FollowRequest request);
    }
}
