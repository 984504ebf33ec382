/*
 * Pairs a presenter that pages recommended talks and searches talks with a view that receives each
 * response or a network error.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public interface DynamicTopicDialogContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTalkRecommend(Dynamic.TalkRecommendRequest request, boolean isLoadMore);

        /**
         * Unlike getTalkRecommend, the search takes no paging flag, and getSearchTalkRequest has
         * none either.
         */
        public abstract void getSearchTalk(Dynamic.SearchTalkRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getTalkRecommendRequest(Dynamic.TalkRecommendResponse response, boolean isLoadMore);

        void getSearchTalkRequest(Dynamic.SearchTalkResponse response);
    }
}
