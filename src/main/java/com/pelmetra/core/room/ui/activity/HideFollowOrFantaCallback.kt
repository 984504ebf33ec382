package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View
import com.pelmetra.core.databinding.SlActivityVoicechatroomBinding

internal class HideFollowOrFantaCallback(
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : () -> Unit {
    /**
     * INVISIBLE rather than GONE keeps the prompt's space in the layout, so nothing shifts.
     */
    override fun invoke() {
        (outer.activity.binding as SlActivityVoicechatroomBinding).slFolloworfantaVcr.visibility = View.INVISIBLE

    }
}
