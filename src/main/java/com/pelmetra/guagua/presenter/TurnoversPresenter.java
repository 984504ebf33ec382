/*
 * Requests the gift room list for the turnovers screen and passes the parsed GiftRoomListResponse
 * to the view, together with the caller's isAdd flag, which the closure carries through unchanged.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.TurnoversContract;

import java.io.IOException;

import xuwu.solo.gift.Gift;

public class TurnoversPresenter extends TurnoversContract.Presenter {

    @Override
    public void getTurnoversData(Gift.GiftRoomListRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.GIFT_GIVE_ROOM_LIST,
                request.toByteArray(),
                inputStream -> {
                    TurnoversContract.View view = getView();
                    if (view != null) {
                        // Parsing happens only while a view is attached, and a parse failure is
                        // printed with no call to the view.
                        try {
                            view.showTurnoversData(Gift.GiftRoomListResponse.parseFrom(inputStream), isAdd);

                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    return null;
                },
                (errorCode, s, bytes) -> {
                    TurnoversContract.View view = getView();
                    if (view != null) {
                        // Failures reach the view's shared onNetWorkError with the fixed tag
                        // getPublish.
                        view.onNetWorkError(errorCode, s, "getPublish");
                    }

                    return null;
                });
    }
}
