/*
 * Process-wide audio player around one ManagedMediaPlayer. play() resets the player, sets the
 * source and prepares asynchronously, and onPrepared only notifies the single listener: playback
 * waits for start(). start() requests audio focus, logs if that fails and plays anyway, while
 * pause() and stop() give focus up. State checks read the player's Status. release() drops the
 * player and focus manager, and the next play() rebuilds both through ensureMediaPlayer.
 */
package com.pelmetra.core.util.audioplayer

import android.media.MediaPlayer
import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.core.util.SLLogger
import com.pelmetra.core.util.audioplayer.ManagedMediaPlayer.Status

class AudioPlayer private constructor() : MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener,
    MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnErrorListener {
    private var mMediaPlayer: ManagedMediaPlayer? = null
    private var audioFocusManager: AudioFocusManager? = null
    private var listener: OnAudioPlayerListener? = null

    /**
     * The nested holder object makes construction lazy, and JVM class initialisation makes it
     * thread-safe.
     */
    private object SingletonHolder {
        val holder = AudioPlayer()
    }

    enum class PlayMode {
        ORDER, LOOP, RANDOM, REPEAT;
    }

    init {
        ensureMediaPlayer()
    }

    /**
     * The focus manager is created only if the SDK context is non-null at this moment; otherwise
     * focus calls are skipped until release() and a rebuild.
     */
    private fun ensureMediaPlayer(): Boolean {
        if (mMediaPlayer == null) {
            mMediaPlayer = ManagedMediaPlayer()
            mMediaPlayer?.setOnCompletionListener(this)
            mMediaPlayer?.setOnPreparedListener(this)
            mMediaPlayer?.setOnBufferingUpdateListener(this)
            mMediaPlayer?.setOnErrorListener(this) // 添加异常监听
            val content = SoloLive.instance.sLContext
            if (content != null)
                audioFocusManager = AudioFocusManager(content)
        }
        return mMediaPlayer != null
    }

    fun play(dataSource: String) {
        try {
            if (ensureMediaPlayer()) {
                mMediaPlayer?.reset()

                mMediaPlayer?.setDataSource(dataSource)

                mMediaPlayer?.prepareAsync()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            listener?.onError()
        }
    }

    fun start() {
        // Only an explicit false is logged; a null focus manager skips the request entirely.
        if (audioFocusManager?.requestAudioFocus() == false) {
            SLLogger.kklog("获取音频焦点失败")
        }
        mMediaPlayer?.start()
    }

    fun pause() {
        if (Status.STARTED == getStatus()) {
            mMediaPlayer?.pause()
        }
        audioFocusManager?.abandonAudioFocus()
    }

    fun resume() {
        if (Status.PAUSED == getStatus()) {
            start()
        }
    }

    fun stop() {
        // stop() is called only from these three states; otherwise just focus is released.
        if (getStatus() == Status.STARTED || getStatus() == Status.PAUSED || getStatus() == Status.COMPLETED) {
            mMediaPlayer?.stop()
        }
        audioFocusManager?.abandonAudioFocus()
    }

    fun release() {
        mMediaPlayer?.reset()
        mMediaPlayer?.release()
        mMediaPlayer = null
        audioFocusManager?.abandonAudioFocus()
        audioFocusManager = null
    }

    fun getStatus(): Status? {
        return mMediaPlayer?.state
    }

    fun getCurrentPosition(): Int? {
        // Returns 0 whenever not playing, including while paused or after release, so the null
        // branch is never taken.
        return if (mMediaPlayer?.isPlaying == true) mMediaPlayer?.currentPosition else 0
    }

    fun getDuration(): Int? {
        return if (mMediaPlayer?.isPlaying == true) mMediaPlayer?.duration else 0
    }

    override fun onCompletion(mediaPlayer: MediaPlayer) {
        listener?.onCompletion()
    }

    override fun onPrepared(mediaPlayer: MediaPlayer?) {
        listener?.onPrepared()
    }

    override fun onError(mediaPlayer: MediaPlayer?, what: Int, extra: Int): Boolean {
        SLLogger.kklog("what:$what")
        // Only errors whose extra is 0 and whose what is not -38 reach the listener. Returning
        // false lets MediaPlayer go on to call onCompletion, which notifies the listener as well.
        if (what != -38 && extra == 0) {
            listener?.onError()
        }
        return false
    }

    override fun onBufferingUpdate(mediaPlayer: MediaPlayer?, percent: Int) {

    }

    /**
     * Only one listener is held: a new one replaces the old, and null clears it.
     */
    fun addOnAudioPlayerListener(listener: OnAudioPlayerListener?) {
        this.listener = listener
    }

    companion object {
        /**
         * JvmName and JvmStatic let Java callers use either instance() or getInstance().
         */
        @get:JvmName("instance")
        val instance: AudioPlayer = SingletonHolder.holder
        @JvmStatic fun getInstance() = instance
    }

    fun isPlaying(): Boolean {
        return mMediaPlayer?.isPlaying == true
    }

    fun getMediaPlayer(): MediaPlayer? {
        return mMediaPlayer
    }
}
