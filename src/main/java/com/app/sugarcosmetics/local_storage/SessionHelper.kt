package com.app.sugarcosmetics.local_storage

import android.content.Context

/**
 * The app's session store: the signed in user, the tokens and the customer id. Screens read and
 * write the session through here; the values live in [SessionManager].
 */
object SessionHelper {

    @JvmField val sessionManager = com.app.sugarcosmetics.local_storage.SessionManager
    @JvmField val SessionManager = com.app.sugarcosmetics.local_storage.SessionManager
    @JvmField val instance = this

    fun saveUserSession(context: Context, userSession: UserSession?, tokens: AuthTokens?) {
        sessionManager.saveUserSession(context, userSession)
        if (tokens != null) sessionManager.saveTokens(context, tokens)
    }

    fun saveTokens(context: Context, tokens: AuthTokens) = sessionManager.saveTokens(context, tokens)

    fun getUserSession(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getUserObject(context: Context): UserObject? = sessionManager.getUserSession(context)

    fun getUser(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getSession(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getCustomerData(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun isLoggedIn(context: Context): Boolean = sessionManager.getUserSession(context) != null

    fun getCustomerId(context: Context): String? = sessionManager.getCustomerId(context)

    fun getDeviceId(context: Context): String = sessionManager.getDeviceId(context)

    fun clearSession(context: Context) = sessionManager.clear(context)

    fun resetSessionState(context: Context) = sessionManager.clear(context)
}
