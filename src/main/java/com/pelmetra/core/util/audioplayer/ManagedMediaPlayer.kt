/*
 * Tracks MediaPlayer's state by updating a field after each overridden call returns, so a call
 * that throws leaves the previous state. It registers itself as the completion listener and
 * forwards to whatever listener callers set, so COMPLETED is recorded before they are told.
 */
package com.pelmetra.core.util.audioplayer

import android.media.MediaPlayer

/**
 * A MediaPlayer that remembers which state it is in, so AudioPlayer only calls pause, resume and
 * stop where MediaPlayer allows them.
 */
class ManagedMediaPlayer : MediaPlayer(), MediaPlayer.OnCompletionListener {

    enum class Status {
        IDLE, INITIALIZED, STARTED, PAUSED, STOPPED, COMPLETED
    }

    var state: Status = Status.IDLE
        private set

    /**
     * Holds the caller's listener, because init gives the framework's completion slot to this
     * object.
     */
    private var onCompletionListener: OnCompletionListener? = null

    init {
        super.setOnCompletionListener(this)
    }

    override fun reset() {
        super.reset()
        state = Status.IDLE
    }

    override fun setDataSource(path: String) {
        super.setDataSource(path)
        state = Status.INITIALIZED
    }

    override fun start() {
        super.start()
        state = Status.STARTED
    }

    override fun pause() {
        super.pause()
        state = Status.PAUSED
    }

    override fun stop() {
        super.stop()
        state = Status.STOPPED
    }

    override fun setOnCompletionListener(listener: OnCompletionListener?) {
        onCompletionListener = listener
    }

    override fun onCompletion(mp: MediaPlayer) {
        state = Status.COMPLETED
        onCompletionListener?.onCompletion(mp)
    }
}
