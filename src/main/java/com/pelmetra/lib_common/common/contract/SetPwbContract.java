/*
 * Pairs a View that takes a plain String result with a Presenter whose single request method takes
 * a parameter map and two display flags.
 */
package com.pelmetra.lib_common.common.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.util.HashMap;

public interface SetPwbContract {
    interface View extends BaseViewImp {

        void getSetPwbResult(String response);
    }

    abstract class Presenter extends BasePresenter<View> {

        public abstract void getResoure(HashMap<String,String> params, boolean isShowloading, boolean isShowError);

    }
}
