/*
 * Pairs a presenter that requests recommended talks with a view that receives the
 * TalkRecommendResponse or a network error.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public interface DynamicMainContract {

    abstract class Presenter extends BasePresenter<DynamicMainContract.View> {
        /**
         * The isLoadMore argument has a counterpart on getTalkRecommendRequest, letting it
         * accompany the response.
         */
        public abstract void getTalkRecommend(Dynamic.TalkRecommendRequest request, boolean isLoadMore);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getTalkRecommendRequest(Dynamic.TalkRecommendResponse response, boolean isLoadMore);
    }
}
