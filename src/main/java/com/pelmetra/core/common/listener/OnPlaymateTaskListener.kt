/*
 * Callbacks for a task row: open an app route, or receive at a position.
 */
package com.pelmetra.core.common.listener

interface OnPlaymateTaskListener {
    fun clickItemView(appRoute: String)
    fun receive(taskId: Int, position: Int)
}
