/*
 * Handles a quit-room timeout result: it leaves the room locally, reports the error code to the
 * caller, and then tells room-user listeners about a quit-timeout event for this room.
 */
package com.pelmetra.core.room.manager

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.RoomUserEnum
import xuwu.solo.room.Room

internal class QuitRoomTimeoutCallback(
    private val roomInfo: Room.RoomInfoResponseData,
    private val roomManager: RoomManager,
    private val callBack: (CodeOuterClass.Code.ErrorCode) -> Unit
) : (CodeOuterClass.Code.ErrorCode, String, ByteArray) -> Unit {

    override fun invoke(errorCode: CodeOuterClass.Code.ErrorCode, errorMsg: String, bytes: ByteArray) {
        // The local quit runs first, with no live-over screen, before the caller's callback and
        // the listener event.
        roomManager.quiteRoom(null, isShowLiveOverActivity = false)
        callBack.invoke(errorCode)
        roomManager.doRoomUserCallBack(
            roomInfo.roomId,
            RoomUserEnum.UserEventType.EVENT_TYPE_QUIT_TIMEOUT
        )
    }
}
