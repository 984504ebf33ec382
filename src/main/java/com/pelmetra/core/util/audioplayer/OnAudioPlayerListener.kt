/*
 * Callbacks that AudioPlayer forwards from its MediaPlayer for preparation, completion and
 * reported errors.
 */
package com.pelmetra.core.util.audioplayer

interface OnAudioPlayerListener {
    fun onPrepared()
    fun onCompletion()
    fun onError()
}
