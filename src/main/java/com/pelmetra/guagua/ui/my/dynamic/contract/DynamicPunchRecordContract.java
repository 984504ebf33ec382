/*
 * Pairs a presenter for paged clock-in records and a clock-in log summary with a view that shows
 * each response or a network error; Presenter refers to the nested View by simple name.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public interface DynamicPunchRecordContract {

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getPunchRecord(Room.ClockInRecordRequest request, boolean isLoadMore);

        public abstract void getSummary(Room.ClockInLogRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        /**
         * The boolean here is named isRefresh, while getPunchRecord's is named isLoadMore.
         */
        void showPunchRecordList(Room.ClockInRecordResponse response, boolean isRefresh);

        void showSummary(Room.ClockInLogResponse response);

    }
}
