/*
 * Everything lives in one private preferences file reached through the application context, so
 * every caller sees the same values. The user is stored as Gson JSON under one key, and the
 * tokens, customer id, device id and skip flag sit under keys of their own. getCustomerId prefers
 * the saved id and otherwise falls back to the user's id. getDeviceId creates its value lazily,
 * and clear leaves it alone.
 */
package com.app.sugarcosmetics.local_storage

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import java.util.UUID

/**
 * Keeps the user's session (user, tokens, customer id, device id, cart and address) in the app's
 * shared preferences.
 */
object SessionManager {

    private const val PREFS = "sugar_session"
    private const val KEY_USER = "user"
    private const val KEY_ACCESS_TOKEN = "access_token"
    private const val KEY_REFRESH_TOKEN = "refresh_token"
    private const val KEY_CUSTOMER_ID = "customer_id"
    private const val KEY_DEVICE_ID = "device_id"
    private const val KEY_LOGIN_SKIPPED = "login_skipped"

    /**
     * Uses the application context, so it does not matter whether an activity or a service calls.
     */
    fun prefs(context: Context): SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun saveUserSession(context: Context, userSession: UserSession?) {
        // A null session writes a null string, which removes the key, so getUserSession then
        // returns null.
        prefs(context).edit().putString(KEY_USER, userSession?.let { Gson().toJson(it) }).apply()
    }

    /**
     * Returns null when nothing is stored; otherwise a fresh object parsed from the JSON.
     */
    fun getUserSession(context: Context): UserSession? =
        prefs(context).getString(KEY_USER, null)?.let { Gson().fromJson(it, UserSession::class.java) }

    fun getUser(context: Context): UserSession? = getUserSession(context)

    /**
     * Returns null when there is no user or the user has no id.
     */
    fun getUserId(context: Context): String? = getUserSession(context)?.userId

    fun saveTokens(context: Context, tokens: AuthTokens) {
        // A null token or refresh token removes its key instead of storing null.
        prefs(context).edit()
            .putString(KEY_ACCESS_TOKEN, tokens.token)
            .putString(KEY_REFRESH_TOKEN, tokens.refreshToken)
            .apply()
    }

    fun getAccessToken(context: Context): String? = prefs(context).getString(KEY_ACCESS_TOKEN, null)

    fun getRefreshToken(context: Context): String? = prefs(context).getString(KEY_REFRESH_TOKEN, null)

    fun saveCustomerId(context: Context, customerId: Long) {
        // Stored as a string, so getCustomerId returns the same type whichever source it uses.
        prefs(context).edit().putString(KEY_CUSTOMER_ID, customerId.toString()).apply()
    }

    // The saved customer id, else the signed in user's id when it is a number
    fun getCustomerId(context: Context): String? =
        prefs(context).getString(KEY_CUSTOMER_ID, null)
            ?: getUserSession(context)?.userId?.takeIf { it.toLongOrNull() != null }

    /**
     * The first call creates a random UUID and stores it, and every later call returns the same
     * value until the app's data is wiped.
     */
    fun getDeviceId(context: Context): String {
        val prefs = prefs(context)
        // The new id is returned even before the apply write finishes.
        return prefs.getString(KEY_DEVICE_ID, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY_DEVICE_ID, it).apply()
        }
    }

    fun markLoginSkipped(context: Context) {
        // The flag is reset by clear.
        prefs(context).edit().putBoolean(KEY_LOGIN_SKIPPED, true).apply()
    }

    /**
     * Returns false when the flag was never set.
     */
    fun isLoginSkipped(context: Context): Boolean = prefs(context).getBoolean(KEY_LOGIN_SKIPPED, false)

    // Drops the user and tokens; the device id stays
    fun clear(context: Context) {
        // Also removes the customer id and the skip flag; keys written through SessionHelper are
        // not touched.
        prefs(context).edit()
            .remove(KEY_USER).remove(KEY_ACCESS_TOKEN).remove(KEY_REFRESH_TOKEN)
            .remove(KEY_CUSTOMER_ID).remove(KEY_LOGIN_SKIPPED)
            .apply()
    }
}
