/*
 * Hides the super gift float bar and clears isShowSuperGift. If superGiftList still holds entries,
 * it posts HANDLER_SHOWSUPERGIFTFLOAT so the next one is shown.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

internal class FamilyChatRoomHideSuperGiftFloat(private val activity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function0<Unit> {
    override fun invoke() {
        activity.isShowSuperGift = false
        activity.binding.slSupergiftfloatbarFcr.visibility = View.GONE
        if (activity.superGiftList.isNotEmpty()) {
            handler.sendEmptyMessage(activity.HANDLER_SHOWSUPERGIFTFLOAT)
        }
    }

}
