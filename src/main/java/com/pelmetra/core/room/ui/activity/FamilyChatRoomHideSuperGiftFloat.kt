package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

internal class FamilyChatRoomHideSuperGiftFloat(private val weakActivity: FamilyChatRoomActivity, private val handler: FamilyChatRoomActivity.RoomHandler, private val msg: Message) : Function0<Unit> {
    override fun invoke() {
        // Hides the float bar and clears its flag before showing the next queued super gift, if
        // any.
        weakActivity.isShowSuperGift = false
        weakActivity.binding.slSupergiftfloatbarFcr.visibility = View.GONE
        if (weakActivity.superGiftList.isNotEmpty()) {
            handler.sendEmptyMessage(weakActivity.HANDLER_SHOWSUPERGIFTFLOAT)
        }
    }

}
