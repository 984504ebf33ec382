package com.pelmetra.core.room.ui.activity

import android.os.Message

import com.pelmetra.core.databinding.SlActivityMarrychatroomBinding

internal class SuperGiftShowAnimator(
    private val activity: MarryChatRoomActivity,
    private val msg: Message
) : Function0<Unit> {
    /**
     * msg is unused; throws NullPointerException if the binding is null.
     */
    override fun invoke() {
        (activity.binding!! as SlActivityMarrychatroomBinding).slSupergiftfloatbarFcr.showContentAni()
    }
}
