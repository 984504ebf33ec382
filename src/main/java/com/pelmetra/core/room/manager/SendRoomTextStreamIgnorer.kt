package com.pelmetra.core.room.manager

import java.io.InputStream

/**
 * Neither reads nor closes the given stream, so any stream is accepted as-is.
 */
internal object SendRoomTextStreamIgnorer : (InputStream) -> Unit {

    override fun invoke(stream: InputStream) {
    }
}
