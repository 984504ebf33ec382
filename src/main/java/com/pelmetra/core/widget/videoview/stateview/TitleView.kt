package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import com.pelmetra.core.R
import com.pelmetra.core.util.dp2px
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/** Top bar in full screen with a back button that leaves full screen; shown with the controls. */
class TitleView(context: Context) : FrameLayout(context), IControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    private var isFullScreen = false

    init {
        visibility = GONE
        val size = dp2px(context, 44f)
        addView(ImageView(context).apply {
            setImageResource(R.mipmap.sl_backwhitebtn_icon)
            scaleType = ImageView.ScaleType.CENTER
            setOnClickListener { mControlWrapper?.stopFullScreen() }
        }, LayoutParams(size, size, Gravity.TOP or Gravity.START))
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
        visibility = if (isVisible && isFullScreen) VISIBLE else GONE
    }

    override fun onPlayerStateChanged(playerState: Int) {
        isFullScreen = playerState == 11
        if (!isFullScreen) visibility = GONE
    }

    override fun onPlayStateChanged(playState: Int) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
}
