/*
 * Writes error-level logs only while isDebug is true, using TAG by default, and prints logging
 * failures instead of rethrowing them.
 */
package com.pelmetra.corelib.utils

import android.util.Log

object LogUtil {
    val TAG = "SOLOLIVE:"
    var isDebug = true

    fun e(log: Any) {
        e(TAG, log)
    }

    fun e(tag: String, log: Any) {
        try {
            if (isDebug) {
                Log.e(tag, log.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
