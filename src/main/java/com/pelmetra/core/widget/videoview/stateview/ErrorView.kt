package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.TextView
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/** 播放出错界面: covers the player when playback fails; a tap tries again. */
class ErrorView(context: Context?) : FrameLayout(context!!), IControlComponent {
    private var mControlWrapper: ControlWrapper? = null

    init {
        visibility = GONE
        setBackgroundColor(Color.BLACK)
        addView(TextView(context).apply {
            text = "视频播放出错，点击重试"
            setTextColor(Color.WHITE)
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener {
            visibility = GONE
            mControlWrapper?.replay()
        }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayStateChanged(playState: Int) {
        if (playState == -1) {
            bringToFront()
            visibility = VISIBLE
        } else {
            visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
}
