package com.pelmetra.core.widget.videoview.player

/**
 * Keeps shared [VideoView]s under a tag so one player can move between screens, and holds the
 * user's consent to play on a mobile network.
 */
class VideoViewManager private constructor() {

    private val videoViews = HashMap<String, VideoView<*>>()

    /** Set once the user agrees to play on a mobile network; until then such starts are held back. */
    var playOnMobileNetwork = false

    fun add(videoView: VideoView<*>?, tag: String) {
        if (videoView != null) videoViews[tag] = videoView
    }

    @Suppress("UNCHECKED_CAST")
    fun get(tag: String): VideoView<AbstractPlayer>? = videoViews[tag] as VideoView<AbstractPlayer>?

    /** Leaves full screen if the tagged player is in it; true when the back press was used for that. */
    fun onBackPress(tag: String): Boolean {
        val videoView = videoViews[tag] ?: return false
        if (!videoView.isFullScreen()) return false
        videoView.stopFullScreen()
        return true
    }

    companion object {
        private val INSTANCE = VideoViewManager()

        @JvmStatic
        fun instance(): VideoViewManager = INSTANCE
    }
}
