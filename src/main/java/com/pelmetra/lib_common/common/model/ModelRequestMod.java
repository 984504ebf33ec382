/*
 * Loads the chapter list from the common API and passes the whole response envelope to a
 * BaseModelCallBack, without checking its code. The request runs through the caller's lifecycle
 * transformer, then the io/main-thread schedulers. It is observed by a RequestCallback that shows
 * the loading dialog and the error toast as the two flags ask.
 */
package com.pelmetra.lib_common.common.model;

import android.content.Context;

import com.pelmetra.lib_common.base.BaseModelCallBack;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.bean.Chapter;
import com.pelmetra.lib_common.common.contract.ModelRequestContract;
import com.pelmetra.lib_common.net.ServerUtils;
import com.pelmetra.lib_common.net.callback.RequestCallback;
import com.pelmetra.lib_common.net.callback.RxErrorHandler;
import com.pelmetra.lib_common.utils.RxUtils;
import com.trello.rxlifecycle2.LifecycleTransformer;

import java.util.List;

public class ModelRequestMod implements ModelRequestContract.Model {

    @Override
    public void getData(LifecycleTransformer<BaseResponse<List<Chapter>>> lifecycleTransformer,
                        Context context,
                        boolean isShowloading,
                        boolean isError,
                        final BaseModelCallBack callback) {
        ServerUtils.getCommonApi()
                .getChapters()
                .compose(lifecycleTransformer)
                .compose(RxUtils.<BaseResponse<List<Chapter>>>getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<List<Chapter>>>(context, RxErrorHandler.getInstance(), isShowloading, isError) {
                    @Override
                    public void onNext(BaseResponse<List<Chapter>> response) {
                        // The super calls keep RequestCallback's dialog and error handling.
                        // onComplete is left to it, and it closes the dialog after a success.
                        super.onNext(response);
                        callback.onNext(response);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        callback.onError(throwable);
                    }
                });
    }
}
