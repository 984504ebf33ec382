/*
 * Sends user profile requests through the shared NetWorkManager instance. getPerfectInfo hands the
 * raw reply stream to the view when one is attached. It shows any network error as a toast of the
 * server's message, without involving the view.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.DetialContract;
import com.pelmetra.lib_common.utils.ToastUtil;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public class DetialUserPresenter extends DetialContract.Presenter {
    private Context context;
    public DetialUserPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getUserinfo(User.InfoRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERINFO, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {


                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                return null;
            }
        });
    }

    @Override
    public void getPerfectInfo(User.PerfectInfoRequest request) {
        // The request is serialized with toByteArray before sending, and the outcome arrives later
        // in one of the two callbacks.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERPERFECTINFO, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                DetialContract.View view = getView();
                if (view != null) {
                    // The stream is not decoded here; the view reads it.
                    view.getPerfectInfoResult(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // The toast is shown whether or not a view is attached. The error code and bytes
                // are not used.
                ToastUtil.initToast(s);
                return null;
            }
        });
    }
}
