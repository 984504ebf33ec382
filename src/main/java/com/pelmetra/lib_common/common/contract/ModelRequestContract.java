/*
 * Splits the chapter-list request into three roles. The View gets the result, the Presenter starts
 * the request with two display flags, and the Model performs it under a lifecycle transformer and
 * reports back through BaseModelCallBack.
 */
package com.pelmetra.lib_common.common.contract;

import android.content.Context;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.pelmetra.lib_common.base.BaseModelCallBack;
import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.bean.Chapter;

import java.util.List;

public interface ModelRequestContract {

    interface View extends BaseViewImp {

        void getDataResult(BaseResponse<List<Chapter>> response);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getData(boolean isShowloading, boolean isError);

    }

    interface Model {
        /**
         * The transformer is typed to the response stream, so the caller must supply one built for
         * BaseResponse<List<Chapter>>.
         */
        void getData(LifecycleTransformer<BaseResponse<List<Chapter>>> lifecycleTransformer,
                     Context context,
                     boolean isShowloading,
                     boolean isError,
                     BaseModelCallBack callback);
    }
}
