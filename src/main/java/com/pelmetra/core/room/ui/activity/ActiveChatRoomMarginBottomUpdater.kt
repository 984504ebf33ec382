/*
 * Runnable that copies the view's height into mMGMarginBottom, which later sets the game rect's
 * bottom offset.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView

internal class ActiveChatRoomMarginBottomUpdater(
    private val view: ImageView,
    private val activity: ActiveChatRoomActivity
) :
    Runnable {
    override fun run() {
        activity.mMGMarginBottom = view.height
    }
}
