package com.pelmetra.core.common

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tells when the app as a whole goes to the background (no started activity left) and when it
 * comes back to the front (the first activity started again).
 */
class AppFrontBackHelper {

    interface OnAppStatusListener {
        fun onFront()

        fun onBack()
    }

    private var listener: OnAppStatusListener? = null

    // 处于前台的Activity数量
    private var activityStartCount = 0

    private val activityLifecycleCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityStarted(activity: Activity) {
            activityStartCount++
            if (activityStartCount == 1) {
                listener?.onFront()
            }
        }

        override fun onActivityStopped(activity: Activity) {
            activityStartCount--
            if (activityStartCount == 0) {
                listener?.onBack()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityDestroyed(activity: Activity) {}
    }

    fun register(application: Application, listener: OnAppStatusListener) {
        this.listener = listener
        application.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
    }

}
