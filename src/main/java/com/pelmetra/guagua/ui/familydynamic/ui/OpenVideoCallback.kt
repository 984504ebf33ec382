/*
 * Accepts a Boolean callback argument and does nothing with it.
 */
package com.pelmetra.guagua.ui.familydynamic.ui

internal object OpenVideoCallback : (Boolean) -> Unit {
    override fun invoke(p0: Boolean) {
    }
}
