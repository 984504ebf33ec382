/*
 * When invoked, sends an empty message with the activity's add-blessing code to the given handler.
 */
package com.pelmetra.guagua.ui

import android.os.Handler

internal class HomeHandlerAddBlessing(private val activity: MainPageActivity,private val handler: Handler) : () -> Unit {
    override fun invoke() {
        handler.sendEmptyMessage(activity.HANDLER_HOME_ADDBLESSING)
    }
}
