/*
 * Covers the video after a playback error with a black layer and a centred retry icon. It shows
 * only for play state -1, which VideoView sets in onError, and hides for every other play state.
 * The retry tap goes through the ControlWrapper received in attach.
 */
package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/** Shown when playback failed: a dark cover with a retry button. */
class ErrorView(context: Context?) : FrameLayout(context!!), IControlComponent {

    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        setBackgroundColor(Color.BLACK)
        val retry = ImageView(context)
        retry.setImageResource(android.R.drawable.ic_popup_sync)
        retry.setOnClickListener {
            // The view hides itself at once, before the replay runs and reports its own new
            // states.
            visibility = GONE
            controlWrapper?.replay()
        }
        addView(retry, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Clickable, so touches on the black cover stop here and do not reach views underneath it.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayStateChanged(playState: Int) {
        // Every state other than -1 hides the view, including 0 from a later release.
        visibility = if (playState == -1) VISIBLE else GONE
        if (playState == -1) bringToFront()
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
}
