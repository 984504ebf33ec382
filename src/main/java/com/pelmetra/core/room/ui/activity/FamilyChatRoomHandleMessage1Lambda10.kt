package com.pelmetra.core.room.ui.activity

/**
 * Holds only the activity, so it fits a no-argument callback slot.
 */
internal class FamilyChatRoomHandleMessage1Lambda10(private val weakActivity: FamilyChatRoomActivity) : Function0<Unit> {
    override fun invoke() {
        weakActivity.binding.slSupergiftfloatbarFcr.showContentAni()
    }

}
