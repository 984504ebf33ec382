/*
 * Clears the activity's super-gift showing flag and hides the super-gift float bar.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

internal class HideSuperGiftFloatAction(private val runHandler: VoiceChatRoomMessageHandler,private val handler:VoiceChatRoomMessageHandler,private val msg: Message):()->Unit{
    override fun invoke() {
        handler.activity.isShowSuperGift = false
        handler.activity.binding.slSupergiftfloatbarVcr.apply {
            visibility = View.GONE
        }
        // A non-empty queue means another super gift is waiting, so the show message is posted to
        // display the next one.
        if (handler.activity.superGiftList.isNotEmpty()) {
            runHandler.sendEmptyMessage(handler.activity.HANDLER_SHOWSUPERGIFTFLOAT)
        }

    }
}
