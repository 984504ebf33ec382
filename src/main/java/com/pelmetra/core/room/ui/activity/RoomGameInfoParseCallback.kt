/*
 * Parses a game info response from the stream and logs it as formatted JSON, then chains on to a
 * user info fetch.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import xuwu.solo.room.Game

internal class RoomGameInfoParseCallback(
    private val activity: ActiveChatRoomActivity
) : Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
        val data = Game.GameInfoResponse.parseFrom(it).data
        SLLogger.kklog("getRoomGameInfo" + NetWorkManager.getInstance().jsonFormat(data))

        // The game button rule needs the user's family id, so the parsed data is handed on and
        // used only once this fetch answers.
        UserManager.fetchUserInfo(
            RoomGameInfoUserCallback(
                activity,
                data
            )
        )
    }
}
