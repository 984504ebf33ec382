/*
 * Pairs a presenter with a single publish request and a view that receives the matching
 * PublishResponse, or an error with code, path and message; BasePresenter is typed with this View.
 */
package com.pelmetra.guagua.ui.my.dynamic.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.dynamic.Dynamic;

public interface DynamicContract {

    abstract class Presenter extends BasePresenter<DynamicContract.View> {
        public abstract void getPublish(Dynamic.PublishRequest request);
    }

    interface View extends BaseViewImp {
        void onNetWorkError(CodeOuterClass.Code.ErrorCode errorCode, String path, String message);

        void getPublishRequest(Dynamic.PublishResponse response);
    }
}
