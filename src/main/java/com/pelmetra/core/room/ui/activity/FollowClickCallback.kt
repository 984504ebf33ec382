/*
 * Clicks the room follow button on the user's behalf, then sends HANDLER_HIDE_FOLLOWORFANTA at
 * once so the follow or fan-club prompt closes.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

internal class FollowClickCallback(
    private val thisRun: VoiceChatRoomActivity.MessageHandler,
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        outer.activity.binding.slRoomfollowbtnVcr.performClick()

        thisRun.sendEmptyMessage(outer.activity.HANDLER_HIDE_FOLLOWORFANTA)
    }
}
