/*
 * Feedback screen contract: the presenter sends one suggest request, its result reaches the view
 * as a raw stream, and a separate callback reports network errors.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public interface FeedbackContract {
    interface View extends BaseViewImp {
        void getSuggestResult(InputStream response);
        void netWorkError(CodeOuterClass.Code.ErrorCode errorCode, String detail,String callMethod);
    }

    abstract class Presenter extends BasePresenter<View>{
        public abstract void getSuggest(User.SuggestRequest request);
    }
}
