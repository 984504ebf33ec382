/*
 * A minimal view and presenter pair: the presenter requests the room-type list, and the view
 * receives the result as a raw stream.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.room.Room;

public interface RoomContract {
    interface View extends BaseViewImp {
        void getRoomTypeListResult(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getRoomTypeList(Room.RoomTypeListRequest request);
    }
}
