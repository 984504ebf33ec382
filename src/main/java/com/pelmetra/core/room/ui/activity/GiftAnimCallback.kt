/*
 * Runs when a gift SVGA animation ends: it clears the gift container and, if gifts are still
 * queued, has the handler show the next one.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.opensource.svgaplayer.SVGACallback

internal class GiftAnimCallback(
    private val runHandler: RoomHandler,
    private val handler: RoomHandler,
    private val msg: Message
) : SVGACallback {
    override fun onPause() {}

    override fun onFinished() {
        handler.activity.binding.giftanimcontainerFcr.removeAllViews()
        // The flag is reset before the next message is queued, so it is already false when that
        // message runs.
        handler.activity.isShowGiftAni = false
        if (handler.activity.giftShowList.isNotEmpty()) {
            runHandler.sendEmptyMessage(handler.activity.HANDLER_SHOWGIFT)
        }
    }

    override fun onRepeat() {}

    override fun onStep(frame: Int, percentage: Double) {}
}
