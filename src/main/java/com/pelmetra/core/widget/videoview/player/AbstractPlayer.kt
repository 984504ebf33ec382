package com.pelmetra.core.widget.videoview.player

import android.view.View

/** The decoder a [VideoView] drives; it reports back through [listener]. */
abstract class AbstractPlayer {

    interface PlayerEventListener {
        fun onPrepared()
        fun onCompletion()
        fun onError()
    }

    var listener: PlayerEventListener? = null

    /** The surface the video is drawn on. */
    abstract val renderView: View

    abstract fun setDataSource(url: String)
    abstract fun start()
    abstract fun pause()
    abstract fun release()
    abstract fun setLooping(isLooping: Boolean)
    abstract fun setVolume(volume: Float)
}
