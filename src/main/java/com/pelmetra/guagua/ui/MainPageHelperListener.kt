/*
 * When the app comes to the foreground, asks SoloLive for a share route and passes any non-null
 * banner action on to SoloLive's banner handling. Going to the background does nothing.
 */
package com.pelmetra.guagua.ui

import com.pelmetra.core.solosdk.SoloLive
import com.pelmetra.guagua.app.AppFrontBackHelperListener

internal class MainPageHelperListener(
    private val activity: MainPageActivity
) : AppFrontBackHelperListener{
    override fun onFront() {

        // The post queues the work on the decor view's message queue, so it runs after onFront has
        // returned.
        activity.window.decorView.post {
            SoloLive.getInstance()
                .fetchShareRoute(activity) { bannerAction: String? ->
                    if (bannerAction != null) SoloLive.getInstance()
                        .dealwithBannerAction(
                            activity.application,
                            bannerAction,
                            activity.supportFragmentManager
                        )
                }
        }

    }

    override fun onBack() {

    }
}
