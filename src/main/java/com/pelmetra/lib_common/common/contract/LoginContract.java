/*
 * Defines the two-way contract for login and register. The View receives each reply as
 * BaseResponse<Login>, and the Presenter, bound to that View through BasePresenter, starts each
 * request from a parameter map and two display flags.
 */
package com.pelmetra.lib_common.common.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseResponse;
import com.pelmetra.lib_common.base.BaseViewImp;
import com.pelmetra.lib_common.bean.Login;

import java.util.HashMap;

public interface LoginContract {

    interface View extends BaseViewImp {

        void getLoginResult(BaseResponse<Login> response);

        void getRegisterResult(BaseResponse<Login> response);
    }

    abstract class Presenter extends BasePresenter<View> {


        /**
         * 登录请求
         * @param params
         */

        public abstract void getLogin(HashMap<String,String> params,boolean isShowloading,boolean isShowError);

        /**
         * 注册请求
         * @param params
         */

        public abstract void getRegister(HashMap<String,String> params,boolean isShowloading,boolean isShowError);


    }

}
