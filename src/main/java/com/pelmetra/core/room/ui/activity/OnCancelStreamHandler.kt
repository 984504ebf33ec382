/*
 * Stream callback that accepts an InputStream and does nothing with it.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object OnCancelStreamHandler : Function1<InputStream, Unit> {
    override fun invoke(it: InputStream) {
    }
}
