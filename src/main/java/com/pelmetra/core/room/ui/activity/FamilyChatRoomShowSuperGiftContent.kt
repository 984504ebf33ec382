/*
 * Starts the super gift float bar's content animation when invoked.
 */
package com.pelmetra.core.room.ui.activity

internal class FamilyChatRoomShowSuperGiftContent(private val activity: FamilyChatRoomActivity) : Function0<Unit> {
    override fun invoke() {
        activity.binding.slSupergiftfloatbarFcr.showContentAni()
    }

}
