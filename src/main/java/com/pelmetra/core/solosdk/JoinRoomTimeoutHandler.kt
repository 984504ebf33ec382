/*
 * Failure callback for a room join. It forwards the error code and message, with roomId, to the
 * caller, then reports a timeout user event for that room to RoomManager.
 */
package com.pelmetra.core.solosdk

import android.content.Context

import com.pelmetra.core.room.manager.RoomManager

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode
import xuwu.solo.enums.Enum.RoomUserEnum

internal class JoinRoomTimeoutHandler(private val callback: (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit,
                             private val roomId: Int,
                             private val context: Context
) : (ErrorCode, String, ByteArray) -> Unit {
    override fun invoke(errorCode: ErrorCode, errorMsg: String, bytes: ByteArray) {
        callback.invoke(errorCode, errorMsg, roomId)
        // The event type is always EVENT_TYPE_TIMEOUT, whatever errorCode was passed in.
        RoomManager.getInstance(context).doRoomUserCallBack(roomId, RoomUserEnum.UserEventType.EVENT_TYPE_TIMEOUT)
    }
}
