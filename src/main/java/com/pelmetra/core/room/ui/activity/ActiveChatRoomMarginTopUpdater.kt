/*
 * Runnable that sets mMGMarginTop to the view's top plus 60 dp, the value later sent as the game
 * rect's top.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView
import com.pelmetra.core.util.dp2px

internal class ActiveChatRoomMarginTopUpdater(
    private val view: ImageView,
    private val activity: ActiveChatRoomActivity
) :
    Runnable {
    override fun run() {
        activity.mMGMarginTop = view.top + dp2px(activity, 60F)
    }
}
