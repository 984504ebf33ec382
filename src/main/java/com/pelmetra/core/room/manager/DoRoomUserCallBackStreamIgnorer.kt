/*
 * Stream callback that neither reads nor closes the InputStream it receives.
 */
package com.pelmetra.core.room.manager

import java.io.InputStream

internal object DoRoomUserCallBackStreamIgnorer : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
    }
}
