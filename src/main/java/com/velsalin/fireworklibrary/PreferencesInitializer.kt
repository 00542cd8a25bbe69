/*
 * Supplies the default SharedPreferences for FwSDK.context, which is read on each invocation, so
 * that context must be available before this is invoked.
 */
package com.velsalin.fireworklibrary

import android.content.SharedPreferences
import androidx.preference.PreferenceManager

internal object PreferencesInitializer : () -> SharedPreferences {
    override fun invoke(): SharedPreferences {
        return PreferenceManager.getDefaultSharedPreferences(FwSDK.context)
    }
}
