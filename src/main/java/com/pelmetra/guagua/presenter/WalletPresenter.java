/*
 * Loads two paged wallet lists, the income stream and the opened-room log, each from its own
 * ApiUrl endpoint. Both pass the raw response stream and the caller's isAdd flag straight to the
 * view, which does the parsing. Both report failures through onNetWorkError, tagged with the name
 * of the requesting method.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.WalletContract;

import xuwu.solo.finance.Balance;
import xuwu.solo.room.Room;

/**
 * 我的钱包
 */
public class WalletPresenter extends WalletContract.Presenter {

    @Override
    public void getIncomeDetail(Balance.FinanceIncomeStreamRequest request,boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.FINANCEBINCOMESTREAM,
                request.toByteArray(),
                inputStream -> {
                    WalletContract.View view = getView();
                    if (view != null) {
                        // isAdd is captured by the lambda and returned to the view alongside the
                        // stream, so the caller's choice survives the asynchronous round trip.
                        view.getIncomeDetailResult(inputStream,isAdd);

                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    WalletContract.View view = getView();
                    if (view != null) {
                        view.onNetWorkError(errorCode, s, "getIncomeDetail");
                    }

                    return null;
                });

    }

    @Override
    public void getOpenRoomDetail(Room.RoomOpenedLogRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.ROOMOPENEDLOG,
                request.toByteArray(),
                inputStream -> {
                    WalletContract.View view = getView();
                    if (view != null) {
                        view.getOpenRoomDetailResult(inputStream,isAdd);

                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    WalletContract.View view = getView();
                    if (view != null) {
                        // The tag names this method, and it is the only thing that tells this
                        // request apart from getIncomeDetail in the shared error callback.
                        view.onNetWorkError(errorCode, s, "getOpenRoomDetail");
                    }

                    return null;
                });
    }
}
