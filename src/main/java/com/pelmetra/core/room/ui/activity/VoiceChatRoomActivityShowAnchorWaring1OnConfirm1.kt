package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal class VoiceChatRoomActivityShowAnchorWaring1OnConfirm1(private val listener: VoiceChatRoomActivityShowAnchorWaring1) : (InputStream) -> Unit {

    /** 执行点击 */
    override fun invoke(inputStream: InputStream) {
        // On success, this removes any queued close-room message so the room stays open.
        listener.activity.mHandler.removeMessages(listener.activity.HANDLER_CLOSEROOM)
    }

}
