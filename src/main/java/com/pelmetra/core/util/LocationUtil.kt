/*
 * Delivers one location to a callback, preferring the enabled network provider over GPS, and
 * returns without calling back if neither is enabled.
 */
package com.pelmetra.core.util

import android.content.Context
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle

object LocationUtil {

    fun getLocation(context: Context, callback: (Location?) -> Unit) {
        val locationManager =
            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        val providers = locationManager?.getProviders(true)
        val provider = if (providers != null && providers.contains(LocationManager.NETWORK_PROVIDER)) {
            LocationManager.NETWORK_PROVIDER
        } else if (providers != null && providers.contains(LocationManager.GPS_PROVIDER)) {
            LocationManager.GPS_PROVIDER
        } else {
            return
        }
        // A cached fix is passed on at once; otherwise updates are requested with zero time and
        // distance thresholds and removed after the first fix.
        locationManager?.getLastKnownLocation(provider)?.let {
            callback(it)
        } ?: locationManager?.requestLocationUpdates(provider, 0, 0f, object : LocationListener {
            override fun onLocationChanged(location: Location) {
                locationManager.removeUpdates(this)
                callback(location)
            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {}
            override fun onProviderEnabled(provider: String) {}
            // Disabling the provider while waiting also stops updates and reports null.
            override fun onProviderDisabled(provider: String) {
                locationManager.removeUpdates(this)
                callback(null)
            }
        })
    }
}
