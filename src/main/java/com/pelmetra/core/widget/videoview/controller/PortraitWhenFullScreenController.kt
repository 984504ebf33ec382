/*
 * Keeps control components in insertion order and passes every play state, player state and
 * progress update to each of them. The views of components not marked private are moved into this
 * layout to fill it; private ones stay where they are and only get callbacks. A ControlWrapper
 * given through attachWrapper reaches components added both before and after it. With orientation
 * handling on, player state 11 saves the activity's requested orientation and forces portrait, and
 * any other player state restores the saved one.
 */
package com.pelmetra.core.widget.videoview.controller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout

/**
 * Video controller whose components are laid over the video and told every state change. With
 * orientation handling enabled, full screen keeps the screen in portrait.
 */
class PortraitWhenFullScreenController @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * The map value is the private flag. LinkedHashMap keeps callbacks in add order, and re-adding
     * a component keeps its first place.
     */
    private val components = LinkedHashMap<IControlComponent, Boolean>()
    private var controlWrapper: ControlWrapper? = null
    private var enableOrientation = false
    /**
     * Requested orientation saved on entering full screen. It starts as UNSPECIFIED, which is what
     * a non-full-screen state restores if full screen was never entered.
     */
    private var orientationBeforeFullScreen = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED

    /** Adds a component; a private one stays where it is in its own layout and only gets the callbacks. */
    @JvmOverloads
    fun addControlComponent(component: IControlComponent?, isPrivate: Boolean = false) {
        if (component == null) return
        components[component] = isPrivate
        controlWrapper?.let { component.attach(it) }
        // A view can have only one parent, so it is removed from any earlier one before it is
        // added here.
        if (!isPrivate) {
            (component.view.parent as? ViewGroup)?.removeView(component.view)
            addView(component.view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    fun setEnableOrientation(enable: Boolean) {
        enableOrientation = enable
    }

    fun setPlayState(playState: Int) {
        // Loops over a copy of the keys, so a component may add others from inside its callback
        // without breaking the iteration.
        for (component in components.keys.toList()) component.onPlayStateChanged(playState)
    }

    fun setPlayerState(playerState: Int) {
        val activity = activityOf(context)
        if (enableOrientation && activity != null) {
            // 11 is the full-screen player state. For example, a landscape-locked activity is held
            // in portrait while full screen and returns to landscape afterwards.
            if (playerState == 11) {
                orientationBeforeFullScreen = activity.requestedOrientation
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            } else {
                activity.requestedOrientation = orientationBeforeFullScreen
            }
        }
        for (component in components.keys.toList()) component.onPlayerStateChanged(playerState)
    }

    internal fun setProgress(duration: Int, position: Int) {
        for (component in components.keys.toList()) component.setProgress(duration, position)
    }

    internal fun attachWrapper(wrapper: ControlWrapper) {
        controlWrapper = wrapper
        for (component in components.keys) component.attach(wrapper)
    }

    /**
     * Unwraps ContextWrapper layers until it finds an Activity. It returns null for any other
     * context, and then orientation is left alone.
     */
    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }
}
