/*
 * Task that starts the super-gift float bar's content animation by calling showContentAni on the
 * activity's binding.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message


internal class SuperGiftShowAnimator(
    private val activity: MarryChatRoomActivity,
    private val msg: Message
) : Function0<Unit> {
    override fun invoke() {
        activity.binding.slSupergiftfloatbarFcr.showContentAni()
    }
}
