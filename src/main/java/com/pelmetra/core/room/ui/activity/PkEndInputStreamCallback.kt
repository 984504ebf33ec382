package com.pelmetra.core.room.ui.activity

import java.io.InputStream

// The response body is not needed
internal object PkEndInputStreamCallback : (InputStream) -> Unit {
    override fun invoke(it: InputStream) {
    }
}
