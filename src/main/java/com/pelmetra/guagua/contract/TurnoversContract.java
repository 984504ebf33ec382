/*
 * View and presenter for a paged gift-room list, delivered to the view as a typed response with a
 * load-more flag, plus a network-error callback.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.gift.Gift;

public interface TurnoversContract {
    interface View extends BaseViewImp {
        void showTurnoversData(Gift.GiftRoomListResponse response, boolean isLoadMore);

        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getTurnoversData(Gift.GiftRoomListRequest request, boolean isAppend);
    }
}
