/*
 * Starts the content animation on the activity's super-gift float bar view.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

internal class ShowSuperGiftFloatAnimation(private val handler:VoiceChatRoomMessageHandler,private val msg: Message):()->Unit{
    override fun invoke() {
        handler.activity.binding.slSupergiftfloatbarVcr.showContentAni()

    }
}
