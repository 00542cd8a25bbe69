/*
 * The facade writes the session through SessionManager and keeps its own extra keys in the same
 * preferences file. Many getters are aliases that return the same stored UserSession. clearSession
 * removes only the manager's keys and the selected address. The cart id, restore id, session key,
 * identified user, order count and referral flags therefore outlive a logout.
 */
package com.app.sugarcosmetics.local_storage

import android.content.Context
import com.app.sugarcosmetics.entity.address.Address
import com.google.gson.Gson

/**
 * The app's session store: the signed in user, the tokens and the customer id. Screens read and
 * write the session through here; the values live in [SessionManager].
 */
object SessionHelper {

    @JvmField val sessionManager = com.app.sugarcosmetics.local_storage.SessionManager
    @JvmField val SessionManager = com.app.sugarcosmetics.local_storage.SessionManager
    /**
     * Exposes the helper object itself as a static field for Java callers.
     */
    @JvmField val instance = this

    /**
     * The user is always written, so a null userSession removes the stored user. A null tokens
     * keeps the tokens already stored.
     */
    fun saveUserSession(context: Context, userSession: UserSession?, tokens: AuthTokens?) {
        sessionManager.saveUserSession(context, userSession)
        if (tokens != null) sessionManager.saveTokens(context, tokens)
    }

    fun saveTokens(context: Context, tokens: AuthTokens) = sessionManager.saveTokens(context, tokens)

    fun getUserSession(context: Context): UserSession? = sessionManager.getUserSession(context)

    /**
     * UserObject is a typealias of UserSession, so this returns the same stored object as
     * getUserSession.
     */
    fun getUserObject(context: Context): UserObject? = sessionManager.getUserSession(context)

    fun getUser(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getSession(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getCustomerData(context: Context): UserSession? = sessionManager.getUserSession(context)

    /**
     * Only a stored user counts; the tokens are not checked.
     */
    fun isLoggedIn(context: Context): Boolean = sessionManager.getUserSession(context) != null

    /**
     * Falls back to the user's numeric id when no customer id was saved; see
     * SessionManager.getCustomerId.
     */
    fun getCustomerId(context: Context): String? = sessionManager.getCustomerId(context)

    /**
     * The first call on a device creates and stores the id.
     */
    fun getDeviceId(context: Context): String = sessionManager.getDeviceId(context)

    // The delivery address chosen in the bag ends with the customer's session.
    fun clearSession(context: Context) {
        // The manager's keys are cleared first, then the selected address; the other keys this
        // helper owns are left in place.
        sessionManager.clear(context)
        sessionManager.prefs(context).edit().remove(KEY_SELECTED_ADDRESS).apply()
    }

    fun resetSessionState(context: Context) = clearSession(context)

    // What a logout request sends: the stored user with its current access token
    fun getLogOutData(context: Context): UserSession? =
        sessionManager.getUserSession(context)?.copy(token = sessionManager.getAccessToken(context))

    /**
     * Despite its name, returns the stored user, like getUserSession, and not the helper.
     */
    fun getInstance(context: Context): UserSession? = sessionManager.getUserSession(context)

    fun getUserId(context: Context): String? = sessionManager.getUserId(context)

    fun saveCartId(context: Context, cartId: Long) {
        // Overwrites any previous cart id; the id is kept across clearSession.
        sessionManager.prefs(context).edit().putLong(KEY_CART_ID, cartId).apply()
    }

    /**
     * Behaves exactly like saveCartId.
     */
    fun updateCartId(context: Context, cartId: Long) = saveCartId(context, cartId)

    fun getCartId(context: Context): Long? =
        sessionManager.prefs(context).let { if (it.contains(KEY_CART_ID)) it.getLong(KEY_CART_ID, 0) else null }

    /** The support chat's conversation id, once the server has registered it. */
    fun saveRestoreId(context: Context, restoreId: String?) {
        // A null restoreId removes the key, because putString with a null value removes it.
        sessionManager.prefs(context).edit().putString(KEY_RESTORE_ID, restoreId).apply()
    }

    fun storeSessionKey(context: Context, sessionKey: String) {
        // Overwrites the previous key, which survives clearSession.
        sessionManager.prefs(context).edit().putString(KEY_SESSION_KEY, sessionKey).apply()
    }

    /** The user the trackers were last told about. */
    fun identifyUser(context: Context, userId: String) {
        // Only the latest user id is kept; each call overwrites it.
        sessionManager.prefs(context).edit().putString(KEY_IDENTIFIED_USER, userId).apply()
    }

    /** Counts the orders placed on this device. */
    fun onOrderPlaced(context: Context) {
        val prefs = sessionManager.prefs(context)
        // Reads and then writes the count, starting from 0, so the first order stores 1 and the
        // third stores 3; clearSession does not reset it.
        prefs.edit().putInt(KEY_ORDERS_PLACED, prefs.getInt(KEY_ORDERS_PLACED, 0) + 1).apply()
    }

    /**
     * Returns 0 before any order.
     */
    fun getOrdersPlaced(context: Context): Int = sessionManager.prefs(context).getInt(KEY_ORDERS_PLACED, 0)

    /** Remembers that the user with this phone number shared their referral. */
    fun onReferralShared(context: Context, phoneNo: String) {
        // The flag is kept per number, e.g. "12345" is stored under "referral_shared_12345", so
        // each user on the device has their own flag, and it survives clearSession.
        sessionManager.prefs(context).edit().putBoolean(KEY_REFERRAL_SHARED + phoneNo, true).apply()
    }

    /** True once the user with this phone number has shared their referral (so a UPI id is needed for rewards). */
    fun shouldRemindUpiSetup(context: Context, phoneNo: String): Boolean =
        sessionManager.prefs(context).getBoolean(KEY_REFERRAL_SHARED + phoneNo, false)

    /** The address chosen for delivery. */
    fun saveSelectedAddress(context: Context, address: Address) {
        // Stored as Gson JSON and replaced whole on each save.
        sessionManager.prefs(context).edit().putString(KEY_SELECTED_ADDRESS, Gson().toJson(address)).apply()
    }

    /**
     * Same as saveSelectedAddress.
     */
    fun saveAddress(context: Context, address: Address) = saveSelectedAddress(context, address)

    /**
     * Returns null when no address has been chosen or after clearSession; otherwise the JSON is
     * read back into an Address.
     */
    fun getSelectedAddress(context: Context): Address? =
        sessionManager.prefs(context).getString(KEY_SELECTED_ADDRESS, null)?.let { Gson().fromJson(it, Address::class.java) }

    /**
     * Returns null when there is no saved address or it has no id; otherwise the id as a string.
     */
    fun getSavedAddressId(context: Context): String? = getSelectedAddress(context)?.id?.toString()

    /**
     * These keys share the preferences file with SessionManager's keys, so a new key must not
     * reuse one of those names.
     */
    private const val KEY_SELECTED_ADDRESS = "selected_address"
    private const val KEY_CART_ID = "cart_id"
    private const val KEY_SESSION_KEY = "session_key"
    private const val KEY_RESTORE_ID = "restore_id"
    private const val KEY_IDENTIFIED_USER = "identified_user"
    private const val KEY_ORDERS_PLACED = "orders_placed"
    private const val KEY_REFERRAL_SHARED = "referral_shared_"
}
