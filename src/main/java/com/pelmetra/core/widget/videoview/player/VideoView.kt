/*
 * Builds a new SystemPlayer on each start() and drives it through the player listener callbacks.
 * Every outcome is recorded in two integer states that are pushed to the controller and the state
 * listener. The TextureView's surface reaches the player either at creation or when the texture
 * appears later, whichever comes second. While playing, a self-reposting ticker sends duration and
 * position to the controller once a second. Full screen moves this view into the activity's
 * content view and later back to its saved parent, index and layout params.
 */
package com.pelmetra.core.widget.videoview.player

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.ViewGroup
import android.widget.FrameLayout
import com.pelmetra.core.widget.videoview.controller.ControlWrapper
import com.pelmetra.core.widget.videoview.controller.PortraitWhenFullScreenController

/**
 * Video player view: plays [setUrl] on a texture, shows its controller on top, can move into
 * full screen over the activity and back, and reports its states (see
 * [com.pelmetra.core.widget.videoview.controller.IControlComponent]).
 */
class VideoView<P : AbstractPlayer> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), TextureView.SurfaceTextureListener, AbstractPlayer.PlayerEventListener {

    /** Empty hooks for state changes; override the ones needed. */
    open class SimpleOnStateChangeListener {
        open fun onPlayStateChanged(playState: Int) {}
        open fun onPlayerStateChanged(playerState: Int) {}
    }

    private val textureView = TextureView(context)
    private var surface: Surface? = null
    private var player: AbstractPlayer? = null
    private var url: String? = null
    private var looping = false
    private var mute = false
    private var enableAudioFocus = false
    private var controller: PortraitWhenFullScreenController? = null
    private var stateListener: SimpleOnStateChangeListener? = null
    private var normalParent: ViewGroup? = null
    private var normalIndex = 0
    private var normalParams: ViewGroup.LayoutParams? = null

    /**
     * Play state starts at 0, the same value release() sets; player state starts at 10, the value
     * stopFullScreen() sets.
     */
    var currentPlayState = 0
        private set
    var currentPlayerState = 10
        private set

    /**
     * The ticker reposts itself every 1000 ms until removeCallbacks stops it; once player is null
     * it returns without reposting, which ends the chain.
     */
    private val progressTicker = object : Runnable {
        override fun run() {
            val p = player ?: return
            controller?.setProgress(p.duration, p.currentPosition)
            postDelayed(this, 1000)
        }
    }

    init {
        textureView.surfaceTextureListener = this
        addView(textureView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun setLooping(looping: Boolean) {
        this.looping = looping
        player?.setLooping(looping)
    }

    fun setMute(mute: Boolean) {
        this.mute = mute
        player?.setVolume(if (mute) 0f else 1f)
    }

    fun setEnableAudioFocus(enable: Boolean) {
        enableAudioFocus = enable
    }

    fun setOnStateChangeListener(listener: SimpleOnStateChangeListener) {
        stateListener = listener
    }

    fun setVideoController(controller: PortraitWhenFullScreenController?) {
        // The old controller is taken out before the new one is stored, so passing null simply
        // removes the current controller.
        this.controller?.let { removeView(it) }
        this.controller = controller
        if (controller == null) return
        (controller.parent as? ViewGroup)?.removeView(controller)
        addView(controller, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        controller.attachWrapper(ControlWrapper(this))
        // The new controller gets the current states at once, without waiting for the next change.
        controller.setPlayState(currentPlayState)
        controller.setPlayerState(currentPlayerState)
    }

    val isPlaying: Boolean
        get() = player?.isPlaying == true

    /** Starts from the beginning, or resumes when paused. On a mobile network without consent it only reports state 8. */
    fun start() {
        // State 4 is set only by pause(), so in that state the existing player resumes instead of
        // being rebuilt.
        if (currentPlayState == 4) {
            resume()
            return
        }
        // A new player is built only from states 0, -1, 5 or 8, which are set by release, error,
        // completion and the mobile-network hold; in any other state the call does nothing.
        if (currentPlayState != 0 && currentPlayState != -1 && currentPlayState != 5 && currentPlayState != 8) return
        val source = url ?: return
        // With no consent recorded on the manager and a mobile connection active, the view stops
        // at state 8; a later start() after consent passes this guard because 8 is accepted above.
        if (!VideoViewManager.instance().playOnMobileNetwork && onMobileNetwork()) {
            setPlayState(8)
            return
        }
        if (enableAudioFocus) {
            @Suppress("DEPRECATION")
            (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager)
                .requestAudioFocus(null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // Any previous engine is released before it is replaced so two players never hold the
        // surface together.
        player?.release()
        player = SystemPlayer().also {
            it.listener = this
            it.setDataSource(source)
            // The surface is null if the texture is not yet available; onSurfaceTextureAvailable
            // hands it over once it exists.
            it.setSurface(surface)
            it.setLooping(looping)
            it.setVolume(if (mute) 0f else 1f)
            it.prepareAsync()
        }
        keepScreenOn = true
        setPlayState(1)
    }

    fun resume() {
        val p = player ?: return
        p.start()
        setPlayState(3)
    }

    fun pause() {
        val p = player ?: return
        if (p.isPlaying) {
            p.pause()
            setPlayState(4)
        }
    }

    internal fun replay() {
        player?.release()
        player = null
        currentPlayState = 0
        // Play state is reset to 0 so start() passes its guard from any state, such as 3 while
        // still playing.
        start()
    }

    fun release() {
        removeCallbacks(progressTicker)
        abandonAudioFocus()
        player?.release()
        player = null
        keepScreenOn = false
        setPlayState(0)
    }

    /** Takes this view out of its parent; read for the side effect. */
    val removeViewFormParent: Unit
        get() {
            (parent as? ViewGroup)?.removeView(this)
        }

    fun isFullScreen() = currentPlayerState == 11

    fun startFullScreen() {
        if (isFullScreen()) return
        // Without an Activity in the context chain there is no content view to move into, and full
        // screen is not entered.
        val content = activityOf(context)?.findViewById<ViewGroup>(android.R.id.content) ?: return
        normalParent = parent as? ViewGroup
        // Position and layout params are saved so stopFullScreen() can put the view back exactly
        // where it was among its siblings.
        normalIndex = normalParent?.indexOfChild(this) ?: 0
        normalParams = layoutParams
        normalParent?.removeView(this)
        content.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        setPlayerState(11)
    }

    fun stopFullScreen() {
        if (!isFullScreen()) return
        (parent as? ViewGroup)?.removeView(this)
        // When the view had no parent before full screen, normalParent is null and the view is
        // only detached here.
        normalParent?.addView(this, normalIndex, normalParams)
        setPlayerState(10)
    }

    private fun setPlayState(state: Int) {
        currentPlayState = state
        controller?.setPlayState(state)
        stateListener?.onPlayStateChanged(state)
    }

    private fun setPlayerState(state: Int) {
        currentPlayerState = state
        controller?.setPlayerState(state)
        stateListener?.onPlayerStateChanged(state)
    }

    private fun onMobileNetwork(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        val info = manager.activeNetworkInfo
        @Suppress("DEPRECATION")
        return info != null && info.type == ConnectivityManager.TYPE_MOBILE
    }

    /**
     * Walks the baseContext chain of ContextWrappers until an Activity is found, or returns null.
     */
    private fun activityOf(context: Context?): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> activityOf(context.baseContext)
        else -> null
    }

    private fun abandonAudioFocus() {
        @Suppress("DEPRECATION")
        (context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).abandonAudioFocus(null)
    }

    override fun onPrepared() {
        // State 2 is reported just before start, then 3 once playback is running.
        setPlayState(2)
        player?.start()
        setPlayState(3)
        // Existing ticker callbacks are removed before posting, so only one chain runs even if
        // prepare is reported twice.
        removeCallbacks(progressTicker)
        post(progressTicker)
    }

    override fun onCompletion() {
        removeCallbacks(progressTicker)
        abandonAudioFocus()
        keepScreenOn = false
        setPlayState(5)
    }

    override fun onError() {
        removeCallbacks(progressTicker)
        keepScreenOn = false
        setPlayState(-1)
    }

    override fun onBufferingChanged(buffering: Boolean) {
        setPlayState(if (buffering) 6 else 7)
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        // A Surface is wrapped around the new texture and handed to any player already created.
        surface = Surface(texture)
        player?.setSurface(surface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // The player is detached from the surface before the surface is released.
        player?.setSurface(null)
        surface?.release()
        surface = null
        // Returning true tells TextureView to release the SurfaceTexture itself.
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {}
}
