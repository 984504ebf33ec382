/*
 * Reacts to a gift SVGA only when it finishes: it clears the gift container, clears isShowGiftAni,
 * and sends HANDLER_SHOWGIFT when giftShowList still holds gifts. Pause, step and repeat events
 * are ignored.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.opensource.svgaplayer.SVGACallback

internal class GiftAnimationCallback(
    private val thisRun: VoiceChatRoomActivity.MessageHandler,
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
        outer.activity.binding.giftanimcontainerVcr.removeAllViews()
        outer.activity.isShowGiftAni = false
        if (!outer.activity.giftShowList.isEmpty()) {
            thisRun.sendEmptyMessage(outer.activity.HANDLER_SHOWGIFT)
        }
    }

    override fun onStep(frame: Int, percentage: Double) {
    }

    override fun onRepeat() {
    }
}
