/*
 * Answers getResoure by passing a fixed string straight to the attached view, with no network
 * request.
 */
package com.pelmetra.lib_common.common.presenter;

import android.content.Context;

import com.pelmetra.lib_common.common.contract.SetPwbContract;

import java.util.HashMap;

public class SetPwbPresenter extends SetPwbContract.Presenter {
    private Context context;

    public SetPwbPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getResoure(HashMap<String, String> params, boolean isShowloading, boolean isShowError) {

        SetPwbContract.View view = getView();
        // When no view is attached, the call does nothing.
        if(view!=null){

            view.getSetPwbResult("userid");

        }

    }
}
