/*
 * Reports a failed room-game-info request by showing the server message as a toast on the activity
 * and logging the error code together with that message.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.toast
import xuwu.solo.common.CodeOuterClass.Code.ErrorCode

internal class RoomGameInfoErrorCallback(val callback: GetRoomGameInfoCallback) :
    (ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(errorCode: ErrorCode, errorMsg: String, byteArray: ByteArray) {
        callback.activity.toast(errorMsg)
        SLLogger.kklog("getRoomGameInfo-errorCode:$errorCode--errorMsg:$errorMsg")
    }

}
