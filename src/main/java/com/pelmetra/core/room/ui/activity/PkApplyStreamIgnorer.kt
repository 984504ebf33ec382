/*
 * No-op stream callback for the PK apply request; the reply is never read.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object PkApplyStreamIgnorer : (InputStream) -> Unit {

    override fun invoke(it: InputStream) {
    }

}
