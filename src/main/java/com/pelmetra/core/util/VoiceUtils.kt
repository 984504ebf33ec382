package com.pelmetra.core.util

import android.content.Context
import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Short prompt sounds for system messages: one for ordinary messages, another for money
 * messages. Nothing plays while the phone is silent or on vibrate.
 */
class VoiceUtils private constructor() {

    companion object {
        private val instance = VoiceUtils()

        @JvmStatic
        fun getInstance() = instance
    }

    private var audioManager: AudioManager? = null
    private var toneGenerator: ToneGenerator? = null

    fun init(context: Context) {
        audioManager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * @param isCommon true for an ordinary system message, false for a money message
     */
    fun playSystemMsgSound(isCommon: Boolean) {
        if (audioManager?.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
            return
        }
        val generator = toneGenerator ?: ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).also { toneGenerator = it }
        generator.startTone(if (isCommon) ToneGenerator.TONE_PROP_BEEP else ToneGenerator.TONE_PROP_ACK, 300)
    }
}
