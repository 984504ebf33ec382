/*
 * Sends messages to Logcat at error level, only when SLConstant reports a debug build, with a
 * default tag for the one-argument form.
 */
package com.pelmetra.core.util

import android.util.Log
import com.pelmetra.core.common.SLConstant

object SLLogger {

    fun kklog(message: String) {
        kklog("SOLOLIVE:SDK", " $message")
    }

    fun kklog(tag: String, message: String) {
        if (SLConstant.isDebug())
            Log.e(tag, " $message")

    }
}
