/*
 * Singleton InputStream handler whose invoke body takes no action on the stream.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object ApplyRoomCallback : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
    }
}
