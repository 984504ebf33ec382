/*
 * Sets the voice button's icon from the status reported after a voice toggle.
 */
package com.pelmetra.guagua.ui

import android.widget.ImageView
import com.pelmetra.guagua.R

internal class MainPageVoiceToggleCallback(private val view: ImageView) : (Boolean) -> Unit {
    override fun invoke(status: Boolean) {
        // True shows the close-voice image and false shows the open-voice image.
        if (status) {
            view.setBackgroundResource(R.mipmap.sl_home_close_room_voice)
        } else {
            view.setBackgroundResource(R.mipmap.sl_home_open_room_voice)
        }
    }
}
