/*
 * Answers connectivity questions from the capabilities of the currently active network. If there
 * is no connectivity service, no active network or no capabilities, both checks report false.
 */
package com.pelmetra.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetWorkUtil {

    fun isConnected(context: Context): Boolean {
        val capabilities = activeCapabilities(context) ?: return false
        // The internet capability only means the network claims internet access, not that access
        // was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun isWifiConnected(context: Context): Boolean {
        val capabilities = activeCapabilities(context) ?: return false
        return capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
    }

    private fun activeCapabilities(context: Context): NetworkCapabilities? {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return null
        val network = manager.activeNetwork ?: return null
        return manager.getNetworkCapabilities(network)
    }
}
