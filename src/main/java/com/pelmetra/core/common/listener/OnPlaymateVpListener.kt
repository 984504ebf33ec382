/*
 * Three callbacks: refresh, dismiss a dialog, and scroll to a position.
 */
package com.pelmetra.core.common.listener

interface OnPlaymateVpListener {
    fun refresh()
    fun dismissDialog()
    fun scrollToPosition(position: Int)
}
