/*
 * Reply callback for the room-tail-callback request; the reply body stays unread.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal class RoomTailCallbackResponseHandler(private val listener: AnchorWaringDialogListener) : (InputStream) -> Unit {

    /** 执行点击 */
    override fun invoke(inputStream: InputStream) {
        // Drops pending HANDLER_CLOSEROOM messages from mHandler.
        listener.activity.mHandler.removeMessages(listener.activity.HANDLER_CLOSEROOM)
    }

}
