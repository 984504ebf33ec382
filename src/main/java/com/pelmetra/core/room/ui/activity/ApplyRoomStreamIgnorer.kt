package com.pelmetra.core.room.ui.activity

import java.io.InputStream

/**
 * A singleton suffices because it captures nothing and keeps no state.
 */
internal object ApplyRoomStreamIgnorer : Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
        // The response stream is not used
    }

}
