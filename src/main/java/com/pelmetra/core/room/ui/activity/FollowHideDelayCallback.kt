/*
 * Makes the handler hide the follow or fan-club prompt later, so the prompt goes away on its own.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message

/**
 * 延迟10秒后隐藏关注/粉丝团提示
 */

internal class FollowHideDelayCallback(
    private val thisRun: VoiceChatRoomActivity.MessageHandler,
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        // Each call queues another delayed message; earlier ones are not removed.
        thisRun.sendEmptyMessageDelayed(outer.activity.HANDLER_HIDE_FOLLOWORFANTA, 10000)

    }
}
