/*
 * Stream callback whose body does nothing with the InputStream it receives.
 */
package com.pelmetra.core.room.ui.activity

import java.io.InputStream

internal object SettlementEndStreamCallback : (InputStream) -> Unit {
    override fun invoke(stream: InputStream) {

    }
}
