/*
 * Sends login and register requests through ServerUtils.getCommonApi() and hands the replies to
 * the LoginContract.View. Both methods build the same RxJava chain: the API call, a retry policy,
 * a lifecycle binding to the current view, a scheduler transformer, and then a RequestCallback
 * that takes the Context, the shared RxErrorHandler and the two display flags. The two callbacks
 * differ only in how they forward. Login passes every reply on, while register forwards only
 * replies with code 0 and sends the message of any other reply to ToastUtil.
 */
package com.pelmetra.lib_common.common.presenter;

import android.content.Context;

import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.bean.Login;
import com.pelmetra.lib_common.common.contract.LoginContract;
import com.pelmetra.lib_common.net.ServerUtils;
import com.pelmetra.lib_common.net.callback.RequestCallback;
import com.pelmetra.lib_common.net.callback.RxErrorHandler;
import com.pelmetra.lib_common.utils.RetryWithDelay;
import com.pelmetra.lib_common.utils.RxUtils;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.util.HashMap;

public class LoginPresenter extends LoginContract.Presenter {

    private Context context;

    public LoginPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getLogin(HashMap<String, String> params, boolean isShowloading, boolean isShowError) {

        ServerUtils.getCommonApi()
                .login(params)
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxUtils.bindToLifecycle(getView()))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<Login> >(context, RxErrorHandler.getInstance(),isShowloading, isShowError) {

                    @Override
                    public void onNext(BaseResponse<Login>  loginResult) {
                        super.onNext(loginResult);
                        // Forwards every reply whatever its code; a view must still be attached at
                        // this point, because getView() is used directly.
                        getView().getLoginResult(loginResult);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });

    }


    @Override
    public void getRegister(HashMap<String, String> params, boolean isShowloading, boolean isShowError) {
        ServerUtils.getCommonApi()
                .register(params)
                .retryWhen(new RetryWithDelay(3,2))
                .compose(RxUtils.bindToLifecycle(getView()))
                .compose(RxUtils.getSchedulerTransformer())
                .subscribe(new RequestCallback<BaseResponse<Login>>(context, RxErrorHandler.getInstance(),isShowloading, isShowError) {
                    @Override
                    public void onNext(BaseResponse<Login> loginBaseResponse) {
                        super.onNext(loginBaseResponse);

                        // Only code 0 reaches the view; any other code is reported through its
                        // message instead.
                        if(loginBaseResponse.getCode() == 0){
                            // The view is read once into a local, so the null check and the call
                            // use the same reference.
                            LoginContract.View v = getView();
                            if (v != null){
                                v.getRegisterResult(loginBaseResponse);
                            }
                        }else {
                            ToastUtil.initToast(loginBaseResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                    }
                });

    }
}
