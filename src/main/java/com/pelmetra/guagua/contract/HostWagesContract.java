/*
 * Host-wages screen contract: the presenter fetches the salary detail and sends a receive request
 * for the last wages, and the view gets a typed response for each.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Family;

public interface HostWagesContract {
    interface View extends BaseViewImp {
        void showHostWagesInfo(Family.ActiveSalaryDetailResponse response);

        void showReceiveResult(Family.ActiveSalaryReceiveResponse response);

        /**
         * Both presenter requests report failures through this one callback.
         */
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail, String callMethod);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getHostWagesData(Family.ActiveSalaryDetailRequest request);

        public abstract void receiveLastWages(Family.ActiveSalaryReceiveRequest request);
    }
}
