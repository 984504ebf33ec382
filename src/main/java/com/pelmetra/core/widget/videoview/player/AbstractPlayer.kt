package com.pelmetra.core.widget.videoview.player

import android.view.Surface

/**
 * The media engine under a [VideoView]: plays one data source onto a surface and reports back
 * through [listener].
 */
abstract class AbstractPlayer {

    interface PlayerEventListener {
        fun onPrepared()
        fun onCompletion()
        fun onError()
        fun onBufferingChanged(buffering: Boolean)
    }

    var listener: PlayerEventListener? = null

    abstract fun setDataSource(url: String)
    abstract fun prepareAsync()
    abstract fun start()
    abstract fun pause()
    abstract fun release()
    abstract fun setSurface(surface: Surface?)
    abstract fun setLooping(looping: Boolean)
    abstract fun setVolume(volume: Float)
    abstract val isPlaying: Boolean
    abstract val duration: Int
    abstract val currentPosition: Int
}
