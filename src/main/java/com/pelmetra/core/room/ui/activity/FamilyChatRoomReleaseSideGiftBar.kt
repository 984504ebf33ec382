/*
 * Frees a side gift bar slot and hands every queued side gift bar entry back to the handler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity

internal class FamilyChatRoomReleaseSideGiftBar(private val entity: SideGiftBarEntity, private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function0<Unit> {
    override fun invoke() {
        entity.isOccupy = false
        entity.dismissDate = 0
        if (activity.sidegiftbarList.isNotEmpty()) {
            // size is read once, so the loop removes the head that many times and empties the list
            // in queue order; three entries yield three delayed messages, oldest first.
            val size = activity.sidegiftbarList.size
            // Re-post every queued side gift bar entry, one second later
            for (i in 0 until size) {
                val message = handler.obtainMessage()
                message.what = activity.HANDLER_SHOWSIDEGIFTBAR
                message.obj = activity.sidegiftbarList.removeAt(0)
                handler.sendMessageDelayed(message, 1000)
            }
        }
    }

}
