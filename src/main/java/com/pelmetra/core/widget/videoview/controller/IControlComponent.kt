package com.pelmetra.core.widget.videoview.controller

import android.view.View
import android.view.animation.Animation

/**
 * A part of the player UI driven by a [PortraitWhenFullScreenController]: it is told every play
 * state (-1 error, 0 idle, 1 preparing, 2 prepared, 3 playing, 4 paused, 5 completed,
 * 6 buffering, 7 buffered, 8 waiting for mobile-network consent) and player state (10 normal,
 * 11 full screen), and controls the player through the [ControlWrapper] it is attached to.
 */
interface IControlComponent {
    fun attach(controlWrapper: ControlWrapper)

    val view: View

    fun onVisibilityChanged(isVisible: Boolean, anim: Animation?)

    fun onPlayStateChanged(playState: Int)

    fun onPlayerStateChanged(playerState: Int)

    fun setProgress(duration: Int, position: Int)

    fun onLockStateChanged(isLocked: Boolean)
}
