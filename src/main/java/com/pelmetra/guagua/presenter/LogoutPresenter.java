/*
 * Sends account-cancel and agreement requests as serialized protobuf messages through the
 * NetWorkManager singleton and passes each response stream, undecoded, to the LogoutContract view.
 * Both failure callbacks log the error name, number and message. They then call the view's shared
 * netWorkError with a string naming the method, so one handler can tell the two requests apart.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.LogoutContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public class LogoutPresenter extends LogoutContract.Presenter {
    @Override
    public void getCancelAccount(User.CancelAccountRequest cancelAccountRequest) {
        // The response is not parsed here; getCancelAccountResult receives the stream and decodes
        // it.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USER_CANCEL_ACCOUNT, cancelAccountRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                LogoutContract.View view = getView();
                if (view!=null)
                view.getCancelAccountResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Concatenating errorCode gives its enum name, while getNumber gives its numeric
                // value, so both appear in the log.
                LogUtils.e("getCancelAccount","errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                LogoutContract.View view = getView();
                if (view!=null)
                view.netWorkError(errorCode, s, "getCancelAccount");
                return null;
            }
        });
    }

    @Override
    public void getAgreement(xuwu.solo.system.System.AgreementRequest agreementRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.SYSTEM_GET_AGREEMENT, agreementRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                LogoutContract.View view = getView();
                if (view!=null)
                    view.getAgreementResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Logging comes before the null check, so the failure is logged even when there is
                // no view.
                LogUtils.e("getAgreement","errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                LogoutContract.View view = getView();
                if (view!=null)
                    view.netWorkError(errorCode, s, "getAgreement");
                return null;
            }
        });
    }
}
