/*
 * Ends one super-gift display and, when more gifts are queued, starts the next one through the
 * handler.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Handler
import android.os.Message
import android.view.View


internal class SuperGiftHideTask(
    private val handler: Handler,
    private val activity: MarryChatRoomActivity,
    private val msg: Message
) : Function0<Unit> {
    override fun invoke() {
        // The flag is reset and the bar hidden before the message is sent, so both changes are in
        // place by the time the handler processes it.
        activity.isShowSuperGift = false

        activity.binding.slSupergiftfloatbarFcr.visibility = View.GONE
        // 队列中还有超级礼物时继续展示下一个
        if (!activity.superGiftList.isEmpty()) {
            handler.sendEmptyMessage(activity.HANDLER_SHOWSUPERGIFTFLOAT)
        }
    }
}
