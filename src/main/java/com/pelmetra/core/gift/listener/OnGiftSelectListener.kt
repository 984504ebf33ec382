/*
 * Declares a single no-argument callback, disMiss, with no return value.
 */
package com.pelmetra.core.gift.listener

interface OnGiftSelectListener {
    fun disMiss()
}
