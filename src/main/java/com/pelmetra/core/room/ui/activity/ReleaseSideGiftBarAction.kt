/*
 * Frees a side gift bar by clearing its occupied flag and dismiss time, then moves every pending
 * side-gift entry into a delayed show message on runHandler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.widget.sidegiftbar.SideGiftBarEntity

internal class ReleaseSideGiftBarAction(private val sideGiftBarEntity: SideGiftBarEntity,private val runHandler: VoiceChatRoomMessageHandler,private val handler:VoiceChatRoomMessageHandler,private val msg: Message)
    :()->Unit{
    override fun invoke() {
        sideGiftBarEntity.isOccupy = false
        sideGiftBarEntity.dismissDate = 0L
        if (handler.activity.sidegiftbarList.isNotEmpty()) {
            val count = handler.activity.sidegiftbarList.size
            // count is read before the loop because removeAt(0) shrinks the list, so each pass
            // takes the current head. With 3 entries, 3 show messages are each sent 1000 ms later
            // and the list ends empty.
            for(x in 0 until count){
                val m = runHandler.obtainMessage()
                m.what = handler.activity.HANDLER_SHOWSIDEGIFTBAR
                m.obj = handler.activity.sidegiftbarList[0]
                handler.activity.sidegiftbarList.removeAt(0)
                runHandler.sendMessageDelayed(m, 1000)
            }


        }

    }
}
