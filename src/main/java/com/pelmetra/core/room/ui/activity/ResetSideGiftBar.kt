/*
 * Frees a side gift bar slot and posts every waiting side gift bar entry back to the handler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity

internal class ResetSideGiftBar(
    private val entity: SideGiftBarEntity,
    private val runHandler: RoomHandler,
    private val handler: RoomHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        entity.isOccupy = false
        entity.dismissDate = 0
        if (handler.activity.sidegiftbarList.isNotEmpty()) {
            // The size is read once because removeAt(0) shrinks the list. With three waiting
            // items, three messages are posted in list order, each 1000 ms later, and the list
            // ends empty.
            val n: Int = handler.activity.sidegiftbarList.size
            for (i in 0 until n) {
                val msg = runHandler.obtainMessage()
                msg.what = handler.activity.HANDLER_SHOWSIDEGIFTBAR
                msg.obj = handler.activity.sidegiftbarList.removeAt(0)
                runHandler.sendMessageDelayed(msg, 1000)
            }
        }
    }
}
