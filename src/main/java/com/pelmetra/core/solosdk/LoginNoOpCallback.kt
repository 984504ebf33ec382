/*
 * Boolean login callback that ignores its argument and does nothing.
 */
package com.pelmetra.core.solosdk

internal object LoginNoOpCallback : (Boolean) -> Unit {
    override fun invoke(p: Boolean) {
    }

}
