/*
 * Declares the contract for a talk's detail screen: the presenter fetches the talk detail, greets,
 * likes and pages dynamics, and the view has one callback per response type plus a single error
 * callback.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;
import xuwu.solo.user.User;

public interface DynamicTopicInfoContract {

    abstract class Presenter extends BasePresenter<DynamicTopicInfoContract.View> {
        public abstract void getTalkDetail(Dynamic.TalkDetailRequest request);

        public abstract void getSayHello(User.SayHelloRequest request);

        public abstract void getLike(Dynamic.LikeRequest request);

        /**
         * getSayHello, getLike and getDynamic repeat the signatures in DynamicAllListContract but
         * belong to a separate Presenter type, so implementing one contract does not implement the
         * other.
         */
        public abstract void getDynamic(Dynamic.DynamicRequest request, boolean isLoadMore);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getTalkDetailRequest(Dynamic.TalkDetailResponse response);

        void getSayHelloRequest(User.SayHelloResponse response);

        void getLikeRequest(Dynamic.LikeResponse response);

        void getDynamicRequest(Dynamic.DynamicResponse response, boolean isLoadMore);

    }
}
