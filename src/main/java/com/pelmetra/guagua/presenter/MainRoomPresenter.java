/*
 * Loads the data for the main screen: room types, rooms and banners. Each method serializes its
 * protobuf request, sends it to its own ApiUrl endpoint through the NetWorkManager singleton, and
 * passes the raw response stream to the matching MainContract view method. All three failures go
 * to the view's single onNetWorkError with a tag naming the method. Nothing is logged here. The
 * view is looked up again in every callback and skipped when it is null.
 */
package com.pelmetra.guagua.presenter;

import android.content.Context;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.contract.MainContract;

import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;
import xuwu.solo.system.ConfigBanner;

public class MainRoomPresenter extends MainContract.Presenter{
    private Context context;

    public MainRoomPresenter(Context context) {
        this.context = context;
    }
    //请求房间类型列表
    @Override
    public void getRoomTypeList(Room.RoomTypeListRequest roomTypeListRequest) {
        // Decoding the response is left to getRoomTypeListResult.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMTYPELIST, roomTypeListRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                MainContract.View view = getView();
                if (view!=null){
                    view.getRoomTypeListResult(inputStream);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                MainContract.View view = getView();
                if (view!=null)
                    view.onNetWorkError(errorCode, s, "getRoomTypeList");
                return null;
            }
        });
    }
    //请求房间列表
    @Override
    public void getRoomList(Room.RoomListRequest roomListRequest, boolean isPack) {

        // isPack is captured by the success callback and handed back unchanged, so the view
        // receives the same flag it called with. The error path does not pass it on, so
        // onNetWorkError only sees the "getRoomList" tag.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.ROOMLIST, roomListRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                MainContract.View view = getView();
                if (view!=null){
                    view.getRoomListResult(inputStream,isPack);
                }
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                MainContract.View view = getView();
                if (view!=null)
                    view.onNetWorkError(errorCode, s, "getRoomList");
                return null;
            }
        });
    }
    //请求banner列表
    @Override
    public void getBannerList(ConfigBanner.BannerRequest bannerRequest) {
        // Follows the same pattern as the two methods above; getBannerListResult decodes the
        // banner stream.
        NetWorkManager.Companion.getInstance().sentRequest(ApiUrl.CONFIGBANNER, bannerRequest.toByteArray(), new Function1<InputStream, Unit>() {
            @Override
            public Unit invoke(InputStream inputStream) {
                MainContract.View view = getView();
                if (view!=null)
                    view.getBannerListResult(inputStream);
                return null;
            }
        }, new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
            @Override
            public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                MainContract.View view = getView();
                if (view!=null)
                    view.onNetWorkError(errorCode, s, "getBannerList");
                return null;
            }
        });
    }
}
