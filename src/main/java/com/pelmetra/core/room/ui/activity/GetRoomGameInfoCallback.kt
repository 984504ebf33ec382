/*
 * Sends a request for the room's game info, triggered once user info arrives. The request is built
 * from the activity's room ID, and its success and failure are passed to two callbacks that reach
 * the activity through this object.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.net.ApiUrl
import com.pelmetra.core.net.NetWorkManager
import xuwu.solo.room.Game
import xuwu.solo.user.User

internal class GetRoomGameInfoCallback(val activity: FamilyChatRoomActivity) :
    (User.InfoResponseData) -> Unit {

    override fun invoke(userInfo: User.InfoResponseData) {
        val request: Game.GameInfoRequest =
            Game.GameInfoRequest.newBuilder().setRoomId(activity.roomID!!).build()
        NetWorkManager.getInstance().sentRequest(
            ApiUrl.ROOM_GAME_INFO,
            request.toByteArray(),
            RoomGameInfoResponseCallback(this),
            RoomGameInfoErrorCallback(this)
        )
    }

}
