/*
 * Sends room requests to the server through the shared NetWorkManager instance and reports each
 * outcome to the attached view. Each method serializes its protobuf request with toByteArray and
 * supplies two callbacks. One receives the reply stream and decodes it into the matching response
 * type; the other receives an error code, a message and raw bytes. Both callbacks fetch the view
 * when they run and do nothing if it is null, so a reply that arrives after the view detaches is
 * dropped.
 */
package com.pelmetra.guagua.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.ApplyRoomContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public class ApplyRoomPresenter extends ApplyRoomContract.Presenter {
    @Override
    public void getRoomType(Room.RoomTypeListRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMTYPELIST, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                ApplyRoomContract.View view = getView();
                if (view != null){
                    try {
                        // A reply that fails to decode is only printed, and the view gets no call
                        // for this request.
                        view.showRoomType(Room.RoomTypeListResponse.parseFrom(inputStream));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {

                ApplyRoomContract.View view = getView();
                if (view != null){
                    // The error reaches the view with the tag "getPublish", the same tag that
                    // submitApply uses, so the tag alone does not tell the two requests apart.
                    view.onNetWorkError(errorCode, s, "getPublish");
                }
                return null;
            }
        });
    }

    @Override
    public void submitApply(Room.ActiveRoomApplyRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOM_ACTIVE_ROOM_APPLY, request.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                ApplyRoomContract.View view = getView();
                if (view != null){
                    try {
                        view.applyResult(Room.ActiveRoomApplyResponse.parseFrom(inputStream));
                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }

                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {

                ApplyRoomContract.View view = getView();
                if (view != null){
                    view.onNetWorkError(errorCode, s, "getPublish");
                }
                return null;
            }
        });
    }
}
