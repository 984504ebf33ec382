package com.pelmetra.core.widget.videoview.stateview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.pelmetra.core.R
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/**
 * 播放完成界面: shown when playback has finished, with a replay button and, in full screen, a
 * button that leaves full screen.
 */
class CompleteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), IControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    private val stopFullScreen: View

    init {
        LayoutInflater.from(context).inflate(R.layout.sl_widget_player_complete_view, this, true)
        visibility = GONE
        findViewById<View>(R.id.sl_iv_replay).setOnClickListener { mControlWrapper?.replay() }
        stopFullScreen = findViewById(R.id.sl_stop_fullscreen)
        stopFullScreen.setOnClickListener { mControlWrapper?.stopFullScreen() }
    }

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    override fun onPlayStateChanged(playState: Int) {
        if (playState == 5) {
            visibility = VISIBLE
            stopFullScreen.visibility = if (mControlWrapper?.isFullScreen == true) VISIBLE else GONE
            bringToFront()
        } else {
            visibility = GONE
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
        stopFullScreen.visibility = if (playerState == 11) VISIBLE else GONE
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
}
