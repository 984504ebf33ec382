/*
 * Adapts the platform MediaPlayer to AbstractPlayer, with one MediaPlayer created when the object
 * is built. Its prepared, completion, error and buffering callbacks are forwarded to whatever
 * listener is set when they fire, so the listener can be assigned after construction. All other
 * calls and properties pass straight through to the MediaPlayer.
 */
package com.pelmetra.core.widget.videoview.player

import android.media.MediaPlayer
import android.view.Surface

/** [AbstractPlayer] on the platform MediaPlayer. */
internal class SystemPlayer : AbstractPlayer() {

    private val mediaPlayer = MediaPlayer().apply {
        setOnPreparedListener { listener?.onPrepared() }
        setOnCompletionListener { listener?.onCompletion() }
        // Returning true marks the error as handled, so MediaPlayer does not also raise its
        // completion callback for the same failure.
        setOnErrorListener { _, _, _ -> listener?.onError(); true }
        setOnInfoListener { _, what, _ ->
            when (what) {
                MediaPlayer.MEDIA_INFO_BUFFERING_START -> listener?.onBufferingChanged(true)
                MediaPlayer.MEDIA_INFO_BUFFERING_END -> listener?.onBufferingChanged(false)
            }
            true
        }
    }

    override fun setDataSource(url: String) = mediaPlayer.setDataSource(url)
    override fun prepareAsync() = mediaPlayer.prepareAsync()
    override fun start() = mediaPlayer.start()
    override fun pause() = mediaPlayer.pause()
    override fun release() = mediaPlayer.release()
    override fun setSurface(surface: Surface?) = mediaPlayer.setSurface(surface)
    override fun setLooping(looping: Boolean) {
        mediaPlayer.isLooping = looping
    }

    /**
     * The same level is applied to the left and right channels: 0f mutes both and 1f plays at full
     * level.
     */
    override fun setVolume(volume: Float) = mediaPlayer.setVolume(volume, volume)
    override val isPlaying: Boolean get() = mediaPlayer.isPlaying
    override val duration: Int get() = mediaPlayer.duration
    override val currentPosition: Int get() = mediaPlayer.currentPosition
}
