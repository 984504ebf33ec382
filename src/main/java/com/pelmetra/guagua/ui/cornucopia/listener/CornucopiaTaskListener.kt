/*
 * Handles an ad id, a route string, and a task id with its list position.
 */
package com.pelmetra.guagua.ui.cornucopia.listener

interface CornucopiaTaskListener {
    fun clickAd(id: Int)

    fun clickItemView(appRoute: String)

    fun receive(taskId: Int,position:Int)
}
