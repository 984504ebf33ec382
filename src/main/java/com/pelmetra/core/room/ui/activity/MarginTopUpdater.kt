/*
 * Runnable that sets the activity's mMGMarginTop to the image view's top plus 40 dp converted to
 * pixels.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView
import com.pelmetra.core.util.dp2px

internal class MarginTopUpdater(private val imageView: ImageView, private val activity: FamilyChatRoomActivity) :
    Runnable {
    override fun run() {
        activity.mMGMarginTop = imageView.top + activity.dp2px(40f)
    }

}
