package com.pelmetra.core.widget.videoview.controller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.ActivityInfo
import android.util.AttributeSet
import android.widget.FrameLayout
import com.pelmetra.core.widget.videoview.player.VideoView

/**
 * Controller laid over a [VideoView]: passes play and player states on to its components and
 * shows or hides them. Full screen starts in portrait; with orientation enabled the activity then
 * follows the sensor until full screen ends.
 */
class PortraitWhenFullScreenController @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    /** Component to whether it is private (lives outside this view, e.g. in a list row). */
    private val components = LinkedHashMap<IControlComponent, Boolean>()
    private var controlWrapper: ControlWrapper? = null
    private var enableOrientation = false
    private var isShowing = false
    private var playState = 0
    private var playerState = VideoView.PLAYER_NORMAL

    /**
     * Adds a component; a private one stays where it is (in a list row) instead of being added
     * to this view and replaces the private one added before it.
     */
    fun addControlComponent(component: IControlComponent?, isPrivate: Boolean = false) {
        component ?: return
        if (isPrivate) {
            components.entries.removeAll { it.value && it.key !== component }
        } else if (component.view.parent == null) {
            addView(component.view)
        }
        components[component] = isPrivate
        controlWrapper?.let { component.attach(it) }
        component.onPlayStateChanged(playState)
        component.onPlayerStateChanged(playerState)
    }

    /** Called by the [VideoView] this controller is set on. */
    fun setMediaPlayer(videoView: VideoView<*>) {
        val wrapper = ControlWrapper(videoView, this)
        controlWrapper = wrapper
        components.keys.forEach { it.attach(wrapper) }
    }

    fun setEnableOrientation(enableOrientation: Boolean) {
        this.enableOrientation = enableOrientation
    }

    fun setPlayState(playState: Int) {
        this.playState = playState
        components.keys.toList().forEach { it.onPlayStateChanged(playState) }
    }

    fun setPlayerState(playerState: Int) {
        this.playerState = playerState
        if (enableOrientation) {
            findActivity(context)?.requestedOrientation =
                if (playerState == VideoView.PLAYER_FULL_SCREEN) ActivityInfo.SCREEN_ORIENTATION_SENSOR
                else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
        components.keys.toList().forEach { it.onPlayerStateChanged(playerState) }
    }

    fun toggleShowState() {
        isShowing = !isShowing
        components.keys.forEach { it.onVisibilityChanged(isShowing, null) }
    }

    private fun findActivity(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> findActivity(context.baseContext)
        else -> null
    }
}
