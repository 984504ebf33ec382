/*
 * A Runnable that fetches the share route and passes the result to MainPageShareRouteCallback.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.solosdk.SoloLive

internal class MainPageShareRouteTask(val activity: MainPageActivity) : Runnable {
    override fun run() {
        SoloLive.getInstance().fetchShareRoute(activity, MainPageShareRouteCallback(this))
    }
}
