package com.pelmetra.guagua.ui

import android.view.View
import android.widget.ImageView
import com.pelmetra.core.room.manager.RoomManager
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.OnClickUtils

/**
 * Click handler that toggles room voice through RoomManager, then updates the clicked button's
 * icon.
 */
object MainPageVoiceToggleClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        // An unchecked cast, so this listener must be set only on an ImageView.
        val imageView = view as ImageView

        // Clicks that the double-click guard rejects are dropped.
        if (!OnClickUtils.doPreventDoubleClick()) {
            return
        } else {
            // Without an SDK context the toggle is skipped.
            val context = SoloLive.getInstance().sLContext ?: return
            RoomManager.getInstance(context).changeVOICE(MainPageVoiceToggleCallback(imageView))
        }
    }
}
