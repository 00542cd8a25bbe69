/*
 * Forwards a user save to SessionManager; a null user removes it.
 */
package com.app.sugarcosmetics.local_storage

import android.content.Context

object UserPreferences {
    fun saveUserSession(context: Context, userSession: UserSession?) {
        SessionManager.saveUserSession(context, userSession)
    }
}
