/*
 * Hides the follow or fan-club prompt by setting it INVISIBLE, so the view keeps its layout space.
 */
package com.pelmetra.core.room.ui.activity

import android.os.Message
import android.view.View

internal class HideFollowOrFantaCallback(
    private val outer: VoiceChatRoomActivity.MessageHandler,
    private val msg: Message
) : () -> Unit {
    override fun invoke() {
        outer.activity.binding.slFolloworfantaVcr.visibility = View.INVISIBLE

    }
}
