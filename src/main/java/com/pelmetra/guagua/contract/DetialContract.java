/*
 * Contract for a user info request and a perfect-info request, with the view as the receiver of
 * their results.
 */
package com.pelmetra.guagua.contract;

import com.pelmetra.lib_common.base.BasePresenter;
import com.pelmetra.lib_common.base.BaseViewImp;

import java.io.InputStream;

import xuwu.solo.user.User;

public interface DetialContract {
    interface View extends BaseViewImp {
        /**
         * Unlike the other result callback, this one takes no argument and so receives no response
         * data.
         */
        void getuserinfoResult();

        void getPerfectInfoResult(InputStream response);
    }

    abstract class Presenter extends BasePresenter<View> {
        public abstract void getUserinfo(User.InfoRequest request);

        public abstract void getPerfectInfo(User.PerfectInfoRequest request);
    }
}
