/*
 * After 4000 ms on the handler, closes the side gift bar in the entry strip view.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import com.pelmetra.core.util.AnimationHelper

internal class SideGiftBarCloseCallback(
    private val thisRun: VoiceChatRoomActivity.MessageHandler,
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        thisRun.postDelayed({
            // Once the close animation ends, isShowCarAni is cleared and HANDLER_SHOWCAR is sent
            // if carShowList is not empty, so the next entry can show.
            AnimationHelper.closeSideGiftBar(outer.activity.binding.slEntrystripviewVcr) {
                outer.activity.isShowCarAni = false
                if (!outer.activity.carShowList.isEmpty()) {
                    thisRun.sendEmptyMessage(outer.activity.HANDLER_SHOWCAR)
                }
            }
        }, 4000)
    }
}
