/*
 * Presenter that hands the chapter request to a ModelRequestMod it creates itself. It gives the
 * model a lifecycle transformer bound to the current view, plus a callback that forwards results
 * to that view or shows the error message.
 */
package com.pelmetra.lib_common.common.presenter;

import android.content.Context;

import com.pelmetra.lib_common.base.BaseModelCallBack;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.bean.Chapter;
import com.pelmetra.lib_common.common.contract.ModelRequestContract;
import com.pelmetra.lib_common.common.model.ModelRequestMod;
import com.pelmetra.lib_common.utils.RxUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.List;

public class ModelRequestPresenter extends ModelRequestContract.Presenter {

    private Context context;

    private ModelRequestMod model;

    public ModelRequestPresenter(Context context) {
        this.context = context;
        model = new ModelRequestMod();
    }

    @Override
    public void getData(boolean isShowloading, boolean isError) {
        model.getData(RxUtils.bindToLifecycle(getView()),context,isShowloading,isError, new BaseModelCallBack() {
            @Override
            public void onNext(Object response) {

                ModelRequestContract.View view =getView();
                if(view!=null){
                    // The cast is unchecked, so it relies on the model passing a
                    // BaseResponse<List<Chapter>> as the Object.
                    view.getDataResult((BaseResponse<List<Chapter>>) response);
                }

            }

            @Override
            public void onError(Throwable throwable) {

                // Errors never reach the view; only the throwable's message goes to ToastUtil, and
                // that message may be null.
                ToastUtil.initToast(throwable.getMessage());

            }
        });
    }
}
