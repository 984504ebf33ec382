/*
 * Pairs a presenter with a single work-publish request and a view that receives the
 * WorkPublishResponse or a network error with code, path and message.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Work;

public interface DynamicWorksReleaseContract {

    abstract class Presenter extends BasePresenter<DynamicWorksReleaseContract.View> {
        public abstract void getWorkPublish(Work.WorkPublishRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getWorkPublishRequest(Work.WorkPublishResponse response);
    }

}
