package com.pelmetra.core.widget.videoview.player

/** Keeps players under a tag so another screen can take the same instance over. */
class VideoViewManager private constructor() {
    private val videoViews = HashMap<String, VideoView<*>>()

    /** Set once the user agreed to play over the mobile network; start() then skips the warning. */
    var playOnMobileNetwork = false

    fun add(videoView: VideoView<*>?, tag: String) {
        videoView ?: return
        videoViews[tag] = videoView
    }

    fun get(tag: String): VideoView<*>? = videoViews[tag]

    /** Leaves full screen of the player under [tag]; false when there was nothing to handle. */
    fun onBackPress(tag: String): Boolean = videoViews[tag]?.onBackPressed() ?: false

    companion object {
        private val INSTANCE by lazy { VideoViewManager() }

        @JvmStatic
        fun instance(): VideoViewManager = INSTANCE
    }
}
