/*
 * Starts a room change on click, using the room ID held by the activity, and hands the result to
 * MainPageChangeRoomCallback.
 */
package com.pelmetra.guagua.ui

import android.view.View
import com.pelmetra.core.solosdk.SoloLive

internal class MainPageChangeRoomClickListener(val activity: MainPageActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        // IDs of zero or below are skipped, so no request is sent.
        if (activity.curRoomID > 0) {
            SoloLive.getInstance().changeRoomByID(
                activity,
                activity.curRoomID,
                true,
                MainPageChangeRoomCallback(this)
            )
        }
    }
}
