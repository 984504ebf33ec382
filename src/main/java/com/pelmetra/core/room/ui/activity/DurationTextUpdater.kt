/*
 * Callback that puts the time string it receives into the activity's slDurationTv text view; only
 * the string is used.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message


internal class DurationTextUpdater(
    private val activity: MarryChatRoomActivity,
    private val msg: Message
) : Function2<String, Boolean, Unit> {
    override fun invoke(time: String, flag: Boolean) {
        activity.binding.slDurationTv.text = time
    }
}
