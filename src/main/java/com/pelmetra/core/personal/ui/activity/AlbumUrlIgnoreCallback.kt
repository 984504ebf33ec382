/*
 * URL callback that throws away the string it receives and does nothing.
 */
package com.pelmetra.core.personal.ui.activity

internal object AlbumUrlIgnoreCallback : (String) -> Unit {
    override fun invoke(it: String) {
        //ignore
    }
}
