/*
 * Receives a fetched share route and hands it to the banner action handler.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.solosdk.SoloLive

internal class MainPageShareRouteCallback(private val task: MainPageShareRouteTask) : (String?) -> Unit {
    override fun invoke(route: String?) {
        // A null route means there is nothing to open, so nothing happens.
        if (route != null) {
            SoloLive.getInstance().dealwithBannerAction(task.activity.application, route, task.activity.supportFragmentManager)
        }
    }
}
