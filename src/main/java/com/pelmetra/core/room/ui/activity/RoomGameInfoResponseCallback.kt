/*
 * Parses the room-game-info response while the activity is still open and logs it as JSON. It then
 * starts a user-info fetch, passing the parsed apply message through a shared reference so that
 * RoomGameInfoUserCallback can read it.
 */
package com.pelmetra.core.room.ui.activity

import com.pelmetra.core.common.user.UserManager
import com.pelmetra.core.net.NetWorkManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import java.io.InputStream
import kotlin.jvm.internal.Ref
import xuwu.solo.im.Rc
import xuwu.solo.room.Game

internal class RoomGameInfoResponseCallback(val owner: GetRoomGameInfoCallback) :
    (InputStream) -> Unit {

    override fun invoke(inputStream: InputStream) {
        // Returning here skips parsing and UI work once the activity is finishing.
        if (owner.activity.isFinishing) return
        val data = Game.GameInfoResponse.parseFrom(inputStream)
        val dataRef: Ref.ObjectRef<Rc.RoomGameApplyMsg> = Ref.ObjectRef<Rc.RoomGameApplyMsg>()
        dataRef.element = data.data
        SLLogger.kklog("getRoomGameInfo${NetWorkManager.getInstance().jsonFormat(dataRef.element)}")
        // When the SDK context is null, no user fetch starts and the parsed data goes unused.
        SoloLive.getInstance().getSLContext()?.let { context ->
            UserManager.fetchUserInfo(
                RoomGameInfoUserCallback(
                    context, this, dataRef
                )
            )
        }
    }

}
