/*
 * Invisible full-size layer that forwards each tap to the ControlWrapper's togglePlay. It is shown
 * only in the play states of an active player and ignores the other callbacks. Before attach, taps
 * do nothing.
 */
package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/** Transparent layer over a playing or paused video: a tap pauses or resumes it. */
class GestureView(context: Context?) : FrameLayout(context!!), IControlComponent {

    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        setOnClickListener { controlWrapper?.togglePlay() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayStateChanged(playState: Int) {
        // States 3, 4, 6 and 7 are set by start or resume, pause, buffering start and buffering
        // end; in any other state the layer is gone and takes no taps.
        visibility = if (playState == 3 || playState == 4 || playState == 6 || playState == 7) VISIBLE else GONE
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
}
