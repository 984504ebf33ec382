/*
 * Handles audio focus for music playback. requestAudioFocus asks for it, abandonAudioFocus gives
 * it back, and the listener pauses AudioPlayer's shared instance when focus is lost. On API 26 and
 * above, one AudioFocusRequest is built on the first request and reused, so abandoning hands back
 * the same object. Older versions pass this listener directly.
 */
package com.pelmetra.core.util.audioplayer

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

/**
 * Asks for and gives back audio focus for AudioPlayer's music playback.
 */
class AudioFocusManager(context: Context) : AudioManager.OnAudioFocusChangeListener {

    private val audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Stays null until the first request on API 26 and above, so abandoning before that does
     * nothing there.
     */
    private var focusRequest: AudioFocusRequest? = null

    /**
     * True when focus was granted.
     */
    fun requestAudioFocus(): Boolean {
        val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val request = focusRequest ?: AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(
                    AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build()
                )
                .setOnAudioFocusChangeListener(this)
                .build()
                .also { focusRequest = it }
            audioManager.requestAudioFocus(request)
        } else {
            @Suppress("DEPRECATION")
            audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        }
        // Any other result, such as a failed request, gives false, so the caller knows it does not
        // hold focus.
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }

    fun abandonAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest?.let { audioManager.abandonAudioFocusRequest(it) }
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(this)
        }
    }

    /**
     * Losing focus to another app pauses the playback; getting it back does not restart it.
     */
    override fun onAudioFocusChange(focusChange: Int) {
        when (focusChange) {
            // AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK is not handled, so playback goes on while ducked.
            AudioManager.AUDIOFOCUS_LOSS, AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> AudioPlayer.instance.pause()
        }
    }
}
