/*
 * Schedules the hide message for the follow-or-fanta prompt on runHandler, to be delivered 10000
 * ms (ten seconds) after invoke runs.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

internal class DelayHideFollowOrFantaAction(private val runHandler: VoiceChatRoomMessageHandler,private val handler:VoiceChatRoomMessageHandler,private val msg: Message):()->Unit{
    override fun invoke() {
        runHandler.sendEmptyMessageDelayed(handler.activity.HANDLER_HIDE_FOLLOWORFANTA, 10000)

    }
}
