/*
 * Posts an empty HANDLER_ADD_BLESSING message to the room handler when invoked, so the handler
 * starts the next blessing step.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

internal class FamilyChatRoomAddBlessingStarter(private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function0<Unit> {
    override fun invoke() {
        handler.sendEmptyMessage(activity.HANDLER_ADD_BLESSING)
    }

}
