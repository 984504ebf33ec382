package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

/**
 * Runs when a blessing display ends and clears its busy flag first.
 */
internal class FamilyChatRoomBlessingDelayDone(private val weakActivity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Runnable {
    override fun run() {
        weakActivity.isShowBlessing = false
        // Shows the next blessing result if one is queued. Otherwise pending blessing messages are
        // dropped and the list is hidden.
        if (weakActivity.blessingResultList.isNotEmpty()) {
            handler.sendEmptyMessage(weakActivity.HANDLER_SHOWBLESSING)
        } else {
            handler.removeMessages(weakActivity.HANDLER_SHOWBLESSING)
            handler.removeMessages(weakActivity.HANDLER_ADD_BLESSING)
            weakActivity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
        }
    }

}
