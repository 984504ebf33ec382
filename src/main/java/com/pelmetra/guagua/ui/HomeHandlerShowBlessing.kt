package com.pelmetra.guagua.ui

import android.os.Handler
import android.view.View
import com.pelmetra.core.util.AnimationHelper

internal class HomeHandlerShowBlessing(private val activity: MainPageActivity,private val handler: Handler)  :
    Runnable {
    override fun run() {

        // Once the slide-out animation has finished, the flag is cleared before the queue check.
        // More results post another show message. An empty queue drops pending show and add
        // messages and hides the list.
        AnimationHelper.slideOutTop(activity.binding.slBlessingrvFcr) {
            activity.isShowBlessing = false
            if (activity.blessingResultList.isNotEmpty()) {
                handler.sendEmptyMessage(activity.HANDLER_HOME_SHOWBLESSING)
            } else {
                handler.removeMessages(activity.HANDLER_HOME_SHOWBLESSING)
                handler.removeMessages(activity.HANDLER_HOME_ADDBLESSING)
                activity.binding.slBlessingrvFcr.visibility = View.INVISIBLE
            }
        }
    }
}
