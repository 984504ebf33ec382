package com.pelmetra.core.widget.videoview.controller

import android.view.View
import android.view.animation.Animation

/** A part of a video controller's UI, told about the player's state changes. */
interface IControlComponent {
    fun attach(controlWrapper: ControlWrapper)
    val view: View
    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?)

    /** Play state: -1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed, 6 buffering, 7 buffered, 8 held back on a mobile network. */
    fun onPlayStateChanged(playState: Int)

    /** Player state: 10 normal, 11 full screen. */
    fun onPlayerStateChanged(playerState: Int)
    fun setProgress(duration: Int, position: Int)
    fun onLockStateChanged(isLocked: Boolean)
}
