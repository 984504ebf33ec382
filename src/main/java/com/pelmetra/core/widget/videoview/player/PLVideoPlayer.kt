package com.pelmetra.core.widget.videoview.player

import android.content.Context
import android.view.View
import com.pili.pldroid.player.widget.PLVideoTextureView

/** [AbstractPlayer] over the PLDroid texture view. */
class PLVideoPlayer(context: Context) : AbstractPlayer() {
    private val videoView = PLVideoTextureView(context).apply {
        setOnPreparedListener { listener?.onPrepared() }
        setOnCompletionListener { listener?.onCompletion() }
        setOnErrorListener { _, _ ->
            listener?.onError()
            true
        }
    }

    override val renderView: View
        get() = videoView

    override fun setDataSource(url: String) = videoView.setVideoPath(url)
    override fun start() = videoView.start()
    override fun pause() = videoView.pause()
    override fun release() = videoView.stopPlayback()
    override fun setLooping(isLooping: Boolean) = videoView.setLooping(isLooping)
    override fun setVolume(volume: Float) = videoView.setVolume(volume, volume)
}
