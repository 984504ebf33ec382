package com.pelmetra.core.widget.videoview.stateview

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.IControlComponent

/**
 * Touch layer over the player in full screen: a single tap shows or hides the controls, a double
 * tap pauses or resumes. Outside full screen it lets touches through.
 */
class GestureView(context: Context) : FrameLayout(context), IControlComponent {
    private var mControlWrapper: ControlWrapper? = null
    private var isFullScreen = false
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            mControlWrapper?.toggleShowState()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            mControlWrapper?.togglePlay()
            return true
        }
    })

    override fun attach(controlWrapper: ControlWrapper) {
        mControlWrapper = controlWrapper
    }

    override val view: View
        get() = this

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean =
        if (isFullScreen) detector.onTouchEvent(event) else super.onTouchEvent(event)

    override fun onPlayerStateChanged(playerState: Int) {
        isFullScreen = playerState == 11
    }

    override fun onPlayStateChanged(playState: Int) {}
    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {}
    override fun setProgress(duration: Int, position: Int) {}
    override fun onLockStateChanged(isLocked: Boolean) {}
}
