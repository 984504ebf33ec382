/*
 * Callback passing a time string with the list position it belongs to.
 */
package com.pelmetra.core.common.listener

interface OnPlaymateTaskTwoListener {
    fun showTime(time: String, position: Int)
}
