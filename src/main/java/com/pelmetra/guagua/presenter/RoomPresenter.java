/*
 * Sends a room-type list request as a serialized protobuf message through the NetWorkManager
 * singleton and passes the raw response stream to the RoomContract view. A failure is only logged
 * with its code number and message, and the view is not told about it.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.RoomContract;
import com.pelmetra.lib_common.utils.LogUtils;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public class RoomPresenter extends RoomContract.Presenter{
    private Context context;

    public RoomPresenter(Context context) {
        this.context = context;
    }

    @Override
    public void getRoomTypeList(Room.RoomTypeListRequest roomTypeListRequest) {
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMLIST, roomTypeListRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                RoomContract.View view = getView();
                // The stream is passed on undecoded, and only if a view is still present.
                if (view!=null){
                    view.getRoomTypeListResult(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                // Only the numeric value of errorCode and the message are logged, not the enum
                // name.
                LogUtils.e("22222","error:" + errorCode.getNumber() + ",, " + s);
                return null;
            }
        });
    }
}
