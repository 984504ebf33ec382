/*
 * Sends a user suggestion request through the shared NetWorkManager instance and passes the raw
 * reply stream to the view's getSuggestResult. Network errors are logged, then reported to
 * netWorkError with the tag "getSuggest". Both view calls are skipped when no view is attached.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.FeedbackContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.user.User;

public class FeedbackPresenter extends FeedbackContract.Presenter {

    @Override
    public void getSuggest(User.SuggestRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.USERSUGGEST, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                FeedbackContract.View view = getView();
                if (view != null) {
                    // The reply is passed on undecoded, so the view parses it.
                    view.getSuggestResult(inputStream);
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Logging happens before the view check, so errors are recorded even after the
                // view has detached.
                LogUtils.e("getSuggest", "errorName=" + errorCode + "  errCode=" + errorCode.getNumber() + "  errMsg=" + s);
                FeedbackContract.View view = getView();
                if (view != null) {
                    view.netWorkError(errorCode, s, "getSuggest");
                }
                return null;
            }
        });
    }
}
