/*
 * Parses a room-join response from the raw stream and logs it as formatted JSON. It opens the
 * chat-room activity that matches the room's classify value, then reports the code, the message
 * and roomId to the caller.
 */
package com.pelmetra.core.solosdk

import android.content.Context

import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.LauncherHelper
import com.pelmetra.core.util.SLLogger

import java.io.InputStream

import xuwu.solo.common.CodeOuterClass
import xuwu.solo.enums.Enum.RoomEnum
import xuwu.solo.room.RoomUser

internal class JoinRoomResponseHandler(private val context: Context,
                              private val roomId: Int,
                              private val callback: (CodeOuterClass.Code.ErrorCode, String, Int) -> Unit
) : (InputStream) -> Unit {
    override fun invoke(inputStream: InputStream) {
        // A malformed stream makes parseFrom throw, so no activity is started and callback never
        // runs.
        val response = RoomUser.RoomUserJoinResponse.parseFrom(inputStream)
        SLLogger.kklog("roomUserJoinData:" + NetWorkManager.getInstance().jsonFormat(response))
        when (response.data.classify) {
            // Each branch serializes response.data back to bytes, so the launched activity gets
            // the full join data alongside roomId.
            RoomEnum.RoomClassify.ROOM_FAMILY -> LauncherHelper.startFamilyChatRoomActivity(context, roomId, response.data.toByteArray())
            RoomEnum.RoomClassify.ROOM_GEBO -> LauncherHelper.startVoiceChatRoomActivity(context, roomId, response.data.toByteArray())
            RoomEnum.RoomClassify.ROOM_ACTIVE -> LauncherHelper.startActiveChatRoomActivity(context, roomId, response.data.toByteArray())
            RoomEnum.RoomClassify.ROOM_MARRY -> LauncherHelper.startMarryChatRoomActivity(context, roomId, response.data.toByteArray())
            else -> {
            }
        }
        // This runs after any launch and whatever the response code is, so callers must check the
        // code themselves; other classify values open no screen but still get here.
        callback.invoke(response.code, response.msg, roomId)
    }
}
