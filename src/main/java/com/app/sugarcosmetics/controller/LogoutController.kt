/*
 * One call, logout, clears the stored session before relaunching, so the launcher screen always
 * starts signed out.
 */
package com.app.sugarcosmetics.controller

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.local_storage.SessionHelper

/**
 * Signs the user out on this device when the server no longer accepts the session: drops the
 * stored user and tokens and starts the app again from its launcher screen.
 */
class LogoutController(private val activity: AppCompatActivity) {

    fun logout() {
        SessionHelper.clearSession(activity)
        // When the package has no launcher intent, the session is still cleared but no screen is
        // started.
        val intent = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        // Clearing the task removes every open screen of the old session from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        activity.startActivity(intent)
    }
}
