/*
 * Declares a single no-argument method, closeDialog, for implementers to supply.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

interface CornucopiaBottomListener {
    fun closeDialog()
}
