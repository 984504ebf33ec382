/*
 * Pairs a presenter that issues greeting, like and paged dynamic-list requests with a view that
 * has one callback per matching protobuf response, plus one shared error callback.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.user.User;

public interface DynamicAllListContract {

    abstract class Presenter extends BasePresenter<DynamicAllListContract.View> {
        public abstract void getSayHello(User.SayHelloRequest request);

        public abstract void getLike(Dynamic.LikeRequest request);

        /**
         * The isLoadMore flag has a counterpart on getDynamicRequest, so the caller's paging
         * choice can travel with the response to the view.
         */
        public abstract void getDynamic(Dynamic.DynamicRequest request, boolean isLoadMore);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getSayHelloRequest(User.SayHelloResponse response);

        void getLikeRequest(Dynamic.LikeResponse response);

        void getDynamicRequest(Dynamic.DynamicResponse response, boolean isLoadMore);

    }
}
