/*
 * Back button pinned to the top-left corner, visible only while the player state is 11, which
 * VideoView sets on entering full screen. Its tap asks the ControlWrapper received in attach to
 * leave full screen. The play state, progress, lock and visibility callbacks are ignored.
 */
package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/** Back button at the top left, shown only in full screen; it leaves full screen. */
class TitleView(context: Context?) : FrameLayout(context!!), IControlComponent {

    private var controlWrapper: ControlWrapper? = null
    private val backButton = ImageView(context)

    init {
        visibility = GONE
        // Twelve density-independent pixels converted to pixels, for example 36 px at density 3,
        // giving a larger touch target around the icon.
        val padding = (12 * resources.displayMetrics.density).toInt()
        backButton.setPadding(padding, padding, padding, padding)
        backButton.setImageResource(android.R.drawable.ic_menu_revert)
        backButton.setOnClickListener { controlWrapper?.stopFullScreen() }
        addView(backButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
    }

    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayerStateChanged(playerState: Int) {
        // State 10 from stopFullScreen hides the button again.
        visibility = if (playerState == 11) VISIBLE else GONE
        // Brought to front so the button stays above the other controller layers while visible.
        if (playerState == 11) bringToFront()
    }

    override fun onPlayStateChanged(playState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
}
