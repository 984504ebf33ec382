package com.pelmetra.core.widget.videoview.controller

import com.pelmetra.core.widget.videoview.player.VideoView

/** What the UI components may do with the player and with the controller showing them. */
class ControlWrapper(private val videoView: VideoView<*>, private val controller: PortraitWhenFullScreenController) {

    fun start() = videoView.start()

    fun replay() = videoView.replay()

    val isPlaying: Boolean
        get() = videoView.isPlaying

    fun togglePlay() {
        if (videoView.isPlaying) videoView.pause() else videoView.start()
    }

    val isFullScreen: Boolean
        get() = videoView.isFullScreen

    fun stopFullScreen() = videoView.stopFullScreen()

    fun toggleShowState() = controller.toggleShowState()
}
