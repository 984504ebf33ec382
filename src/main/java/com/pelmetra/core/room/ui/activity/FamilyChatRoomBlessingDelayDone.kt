/*
 * Runs when a blessing display ends. It clears isShowBlessing, then asks the handler for the next
 * queued result. If no results are left, it cancels pending blessing messages and hides the
 * blessing view instead.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

internal class FamilyChatRoomBlessingDelayDone(private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Runnable {
    override fun run() {
        activity.isShowBlessing = false
        if (activity.blessingResultList.isNotEmpty()) {
            handler.sendEmptyMessage(activity.HANDLER_SHOWBLESSING)
        } else {
            handler.removeMessages(activity.HANDLER_SHOWBLESSING)
            handler.removeMessages(activity.HANDLER_ADD_BLESSING)
            activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
        }
    }

}
