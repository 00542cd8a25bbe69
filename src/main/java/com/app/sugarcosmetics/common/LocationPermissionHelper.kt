/*
 * A GPS or a network provider being on counts as location enabled. promptEnableLocation only opens
 * the settings screen and reports nothing back.
 */
package com.app.sugarcosmetics.common

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.location.LocationManager
import android.provider.Settings

/**
 * Whether the device's location setting is on, and the way to the setting when it is off.
 */
object LocationPermissionHelper {

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER) ||
            locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Opens the system's location settings so the user can turn location on. */
    @JvmStatic
    fun promptEnableLocation(activity: Activity) {
        // Started without asking for a result, so the caller must ask isLocationEnabled again when
        // the user returns.
        activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }
}
