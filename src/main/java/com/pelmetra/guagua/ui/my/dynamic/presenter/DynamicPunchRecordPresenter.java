/*
 * Fetches a room clock-in summary and a page of clock-in records, then hands each decoded reply to
 * the attached view. Both methods turn a protobuf request into bytes and pass it, with an ApiUrl
 * endpoint, to the shared NetWorkManager instance. They also pass two callbacks: one parses the
 * returned stream into the matching response type, and the other forwards the error code and
 * message. The view is looked up inside each callback, so a view that is gone when the reply
 * arrives receives nothing.
 */
package com.pelmetra.guagua.ui.my.dynamic.presenter;

import com.pelmetra.core.net.ApiUrl;
import com.pelmetra.core.net.NetWorkManager;
import com.pelmetra.guagua.ui.my.dynamic.contract.DynamicPunchRecordContract;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import xuwu.solo.common.CodeOuterClass;
import xuwu.solo.room.Room;

public class DynamicPunchRecordPresenter extends DynamicPunchRecordContract.Presenter {
    @Override
    public void getSummary(Room.ClockInLogRequest request) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.ROOM_CLOCK_IN_LOG,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicPunchRecordContract.View view = getView();
                        // getView is read when the reply arrives, not when the request is sent. A
                        // null result means no view is attached, and the parsed response is
                        // dropped.
                        if (view != null) {
                            try {
                                view.showSummary(Room.ClockInLogResponse.parseFrom(inputStream));
                            } catch (IOException e) {
                                // A stream that fails to decode only prints its stack trace, so
                                // the view gets neither showSummary nor onNetWorkError.
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                },
                new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicPunchRecordContract.View view = getView();
                        if (view != null) {
                            // The byte array argument is ignored. Only the code and message reach
                            // the view, with a fixed label string as the third argument.
                            view.onNetWorkError(errorCode, s, "getPublish");
                        }
                        return null;
                    }
                }
        );
    }

    @Override
    public void getPunchRecord(Room.ClockInRecordRequest request, boolean isAdd) {
        NetWorkManager.Companion.getInstance().sentRequest(
                ApiUrl.ROOM_CLOCK_IN_RECORD,
                request.toByteArray(),
                new Function1<InputStream, Unit>() {
                    @Override
                    public Unit invoke(InputStream inputStream) {
                        DynamicPunchRecordContract.View view = getView();
                        if (view != null) {
                            try {
                                // isAdd is captured by the anonymous callback and handed back
                                // unchanged, so the view gets the same flag the caller passed to
                                // getPunchRecord.
                                view.showPunchRecordList(Room.ClockInRecordResponse.parseFrom(inputStream), isAdd);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        return null;
                    }
                },
                new Function3<CodeOuterClass.Code.ErrorCode, String, byte[], Unit>() {
                    @Override
                    public Unit invoke(CodeOuterClass.Code.ErrorCode errorCode, String s, byte[] bytes) {
                        DynamicPunchRecordContract.View view = getView();
                        if (view != null) {
                            // If no view is attached when the failure is reported, the error is
                            // dropped without being logged.
                            view.onNetWorkError(errorCode, s, "getPunchRecord");
                        }
                        return null;
                    }
                }
        );
    }
}
