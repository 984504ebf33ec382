/*
 * SVGA callback for the gift animation. On finish it empties the gift container, clears
 * isShowGiftAni and posts HANDLER_SHOWGIFT while giftShowList still has entries, so queued gifts
 * play one after another.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.opensource.svgaplayer.SVGACallback
import kotlin.jvm.internal.Ref

internal class FamilyChatRoomGiftAnimCallback(private val giftBean: Ref.ObjectRef<*>, private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : SVGACallback {
    /**
     * Pause, repeat and step events need no handling here.
     */
    override fun onPause() {}

    override fun onFinished() {
        activity.binding.giftanimcontainerFcr.removeAllViews()
        activity.isShowGiftAni = false
        if (activity.giftShowList.isNotEmpty()) {
            handler.sendEmptyMessage(activity.HANDLER_SHOWGIFT)
        }
    }

    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}

}
