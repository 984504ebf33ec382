/*
 * Simulates a tap on the room follow button, then at once posts the hide message for the
 * follow-or-fanta prompt to runHandler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

internal class ClickRoomFollowAction(private val runHandler: VoiceChatRoomMessageHandler,private val handler:VoiceChatRoomMessageHandler,private val msg: Message):()->Unit{
    override fun invoke() {
        handler.activity.binding.slRoomfollowbtnVcr.performClick()
        runHandler.sendEmptyMessage(handler.activity.HANDLER_HIDE_FOLLOWORFANTA)

    }
}
