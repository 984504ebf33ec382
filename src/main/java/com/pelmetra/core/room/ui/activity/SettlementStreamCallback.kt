/*
 * Callback that takes an InputStream; its body is empty, so the stream is never read.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object SettlementStreamCallback : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {

    }
}
