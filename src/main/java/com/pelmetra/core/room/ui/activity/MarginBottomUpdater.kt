/*
 * Runnable that copies the image view's current height into the activity's mMGMarginBottom field.
 */
package com.pelmetra.core.room.ui.activity

import android.widget.ImageView

internal class MarginBottomUpdater(private val imageView: ImageView, private val activity: FamilyChatRoomActivity) :
    Runnable {
    override fun run() {
        activity.mMGMarginBottom = imageView.height
    }

}
