package com.pelmetra.core.room.ui.activity

/**
 * Holds only the activity, so it fits a no-argument callback slot.
 */
internal class FamilyChatRoomShowSuperGiftContent(private val weakActivity: FamilyChatRoomActivity) : Function0<Unit> {
    override fun invoke() {
        weakActivity.binding.slSupergiftfloatbarFcr.showContentAni()
    }

}
