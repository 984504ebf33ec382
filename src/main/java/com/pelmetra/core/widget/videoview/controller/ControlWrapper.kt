package com.pelmetra.core.widget.videoview.controller

import com.pelmetra.core.widget.videoview.player.VideoView

/** What a control component may do with the player it controls. */
class ControlWrapper internal constructor(private val videoView: VideoView<*>) {

    fun start() = videoView.start()

    internal fun togglePlay() {
        if (videoView.isPlaying) videoView.pause() else videoView.start()
    }

    internal fun replay() = videoView.replay()

    internal fun stopFullScreen() = videoView.stopFullScreen()
}
