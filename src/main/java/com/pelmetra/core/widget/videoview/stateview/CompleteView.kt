/*
 * Covers the video once playback completes, showing a translucent dark layer with a centred play
 * icon. It reacts only to play state 5, which VideoView sets on completion; the other component
 * callbacks do nothing. The replay request goes through the ControlWrapper received in attach.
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

/** Shown when the video has played to its end: a dimmed cover with a replay button. */
class CompleteView(context: Context?) : FrameLayout(context!!), IControlComponent {

    private var controlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        setBackgroundColor(Color.parseColor("#66000000"))
        val replay = ImageView(context)
        replay.setImageResource(android.R.drawable.ic_media_play)
        // Before attach is called the wrapper is null and a tap does nothing.
        replay.setOnClickListener { controlWrapper?.replay() }
        addView(replay, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        // Being clickable, the cover takes touches itself so they do not pass to views underneath
        // it.
        isClickable = true
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayStateChanged(playState: Int) {
        // Any other play state hides the cover, so the replay's own state changes clear it.
        visibility = if (playState == 5) VISIBLE else GONE
        // Brought to front so it is drawn above the other controller components.
        if (playState == 5) bringToFront()
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
}
