/*
 * Argument-free callback fired for a tap on an item view.
 */
package com.pelmetra.core.common.listener

interface OnFullScreenDialogListener {
    fun clickItemView()
}
