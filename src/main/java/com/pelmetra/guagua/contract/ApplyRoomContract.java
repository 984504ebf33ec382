/*
 * Pairs a view and a presenter for applying for a room: the presenter takes a room-type list
 * request and an application request, and the view receives each one as a typed response, with one
 * shared network-error callback.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public interface ApplyRoomContract {
    interface View extends BaseViewImp {
        void showRoomType(Room.RoomTypeListResponse response);

        void applyResult(Room.ActiveRoomApplyResponse response);

        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRoomType(Room.RoomTypeListRequest request);

        public abstract void submitApply(Room.ActiveRoomApplyRequest request);
    }
}
