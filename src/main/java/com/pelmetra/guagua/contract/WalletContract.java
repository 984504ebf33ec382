/*
 * Wallet screen contract: two paged lists, income detail and opened-room log, are each requested
 * with an append flag and returned to the view as a raw stream.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.finance.Balance;
import xuwu.solo.room.Room;

public interface WalletContract {
    interface View extends BaseViewImp {
        void getIncomeDetailResult(InputStream response, boolean isLoadMore);

        void getOpenRoomDetailResult(InputStream response, boolean isLoadMore);

        /**
         * One error callback covers both list requests.
         */
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getIncomeDetail(Balance.FinanceIncomeStreamRequest request, boolean isAppend);

        public abstract void getOpenRoomDetail(Room.RoomOpenedLogRequest request, boolean isAppend);
    }
}
