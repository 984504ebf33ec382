/*
 * Runs when a side gift bar is dismissed. It marks the bar's slot free, clears its dismiss time
 * and reposts every queued gift to the handler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity

/**
 * 侧边礼物条消失后释放占位，并把排队中的礼物重新投递给handler
 */
class SideGiftDismissTask(
    private val entity: SideGiftBarEntity,
    private val handler: RoomHandler,
    private val roomHandler: RoomHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        entity.isOccupy = false
        entity.dismissDate = 0L
        if (roomHandler.activity.sidegiftbarList.isNotEmpty()) {
            // The range bound is read once, and each pass removes the head of the queue. With
            // three queued gifts, all three are sent as separate messages, each delayed one second
            // from now.
            for (index in 0 until roomHandler.activity.sidegiftbarList.size) {
                val msgView =
                    handler.obtainMessage().apply {
                        what = roomHandler.activity.HANDLER_SHOWSIDEGIFTBAR
                        obj = roomHandler.activity.sidegiftbarList.removeAt(0)
                    }
                handler.sendMessageDelayed(msgView, 1000L)
            }
        }
    }
}
