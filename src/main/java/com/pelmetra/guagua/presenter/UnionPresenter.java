/*
 * Fetches the union list and hands the raw response stream straight to the view, which does its
 * own parsing.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.UnionContract;

import xuwu.solo.common.Common;

/**
 * 公会列表
 */
public class UnionPresenter extends UnionContract.Presenter {

    @Override
    public void getUnionList(Common.UnionListRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.COMMONUNIONLIST,
                request.toByteArray(),
                inputStream -> {
                    UnionContract.View view = getView();
                    if (view != null) {
                        // The stream is passed on unread. The error callback below does nothing,
                        // so a failed request leaves the view without any call.
                        view.getUnionListResult(inputStream);

                    }
                    return null;
                },
                (errorCode, s, bytes) -> {


                    return null;
                });
    }
}
