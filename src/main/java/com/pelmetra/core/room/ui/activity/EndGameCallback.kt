/*
 * Private singleton InputStream handler whose invoke performs no action on the stream.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

private object EndGameCallback : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
    }
}
