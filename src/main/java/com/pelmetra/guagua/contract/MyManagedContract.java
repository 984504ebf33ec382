/*
 * A view that takes one paged video-list stream, paired with a presenter that declares nothing
 * beyond its base.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

public interface MyManagedContract {
    interface View extends BaseViewImp {
        void getVideoListResult(InputStream response, boolean isLoadMore);
    }

    abstract class Presenter extends BasePresenter<View> {
    }
}
