package com.pelmetra.core.util

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

object DeviceIdUtil {

    /**
     * The ANDROID_ID of this device, or an empty string without a context.
     */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context?): String {
        if (context == null) {
            return ""
        }
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
    }
}
