/*
 * Gives the package name of the app the given context belongs to.
 */
package com.pelmetra.core.util

import android.content.Context

object CheckAppInfo {

    @JvmStatic
    fun getPackageName(context: Context): String = context.packageName
}
