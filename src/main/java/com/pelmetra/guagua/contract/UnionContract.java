/*
 * View and presenter for a single union list request whose result reaches the view as a raw
 * stream; no error callback is declared.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.common.Common;

public interface UnionContract {
    interface View extends BaseViewImp {
        void getUnionListResult(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUnionList(Common.UnionListRequest request);
    }
}
