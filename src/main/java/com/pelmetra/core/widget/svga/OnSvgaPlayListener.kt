/*
 * Callback interface with a single argumentless hook, onFinished.
 */
package com.pelmetra.core.widget.svga

interface OnSvgaPlayListener {
    fun onFinished()
}
