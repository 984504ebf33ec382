/*
 * No-op stream callback for the mic-connection apply request; the reply is never read.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object ApplyMicConStreamIgnorer : (InputStream) -> Unit {

    override fun invoke(it: InputStream) {
    }

}
