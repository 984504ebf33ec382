/*
 * Names the three playback controls: toggle play or pause, previous track and next track.
 */
package com.pelmetra.core.util.music

enum class MusicPalyMode {
    PLAYORPAUSE,
    PLAYPREVIOUS,
    PLAYNEXT
}
