/*
 * Main screen contract: the presenter requests banners, a paged room list and the room-type list,
 * each result reaches the view as a raw stream, and one callback reports network errors for all
 * three.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.system.ConfigBanner;

public interface MainContract {
    interface View extends BaseViewImp {
        void getBannerListResult(InputStream response);

        /**
         * Only the room list is paged, so only this callback carries the load-more flag, matching
         * isAppend on getRoomList.
         */
        void getRoomListResult(InputStream response, boolean isLoadMore);

        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);

        void getRoomTypeListResult(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getBannerList(ConfigBanner.BannerRequest request);

        public abstract void getRoomList(Room.RoomListRequest request, boolean isAppend);

        public abstract void getRoomTypeList(Room.RoomTypeListRequest request);
    }
}
