/*
 * One shared object, INSTANCE, answers every question about the signed-in user, and instance and
 * accessor name the same object. Each read goes through SessionHelper using the application
 * context that initialize stores. Until initialize has run, the getters that take no context
 * return null. Listeners waiting for a sign in sit in one companion list that every caller shares.
 * setCartEventListener adds to that list, and saveSession tells each listener once and then
 * empties it. prepareForLogout also empties it, and the destroy event of a LifecycleOwner removes
 * its own listener. Accessor gives Java callers static calls that forward to the same instance.
 */
package com.app.sugarcosmetics.controller

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.local_storage.UserSession

/**
 * The signed in user as the rest of the app asks for it: who it is, its ids and tokens, and
 * whether a screen may go on or must ask the user to sign in. The values live in [SessionHelper];
 * [initialize] (called by every SugarActivity) gives it the application context.
 */
class SessionController private constructor() {

    /**
     * Read from the companion's appContext on every call, so a call made before initialize sees
     * null, and every getter built on it returns null instead of failing.
     */
    private val context: Context?
        get() = appContext

    /**
     * Null when initialize has not run or when no user is stored.
     */
    fun getUser(): UserSession? = context?.let { SessionHelper.getUserSession(it) }

    fun getUserId(): String? = getUser()?.userId

    fun getCustomerId(): String? = context?.let { SessionHelper.getCustomerId(it) }

    fun getDeviceId(): String? = context?.let { SessionHelper.getDeviceId(it) }

    /**
     * The access token comes from SessionHelper's sessionManager and is null before initialize.
     */
    fun getAuthToken(): String? = context?.let { SessionHelper.sessionManager.getAccessToken(it) }

    /**
     * The session id is the user id itself, so both are null together.
     */
    fun getSessionId(): String? = getUserId()

    /**
     * Unlike getAuthToken, this takes its own context and so works before initialize.
     */
    fun getSessionToken(context: Context): String? = SessionHelper.sessionManager.getAccessToken(context)

    fun getSession(): UserSession? = getUser()

    fun getLoggedInUser(): UserSession? = getUser()

    /** Tells [listener] at once whether the user is signed in. */
    fun checkSession(context: Context, listener: CartEventListener?) {
        val user = SessionHelper.getUserSession(context)
        // The stored session is read even when listener is null, but then no one is told.
        if (listener == null) return
        if (user != null) {
            // onLoggedIn receives the customer id that saveSession stored, not the user id.
            listener.onLoggedIn(SessionHelper.getCustomerId(context))
        } else {
            listener.onNotLoggedIn(null)
        }
    }

    /**
     * Nothing is kept here: the listener is answered once, exactly as checkSession answers it.
     */
    fun addListener(context: Context, listener: CartEventListener?) = checkSession(context, listener)

    /** Keeps [listener] to be told of the next sign in. */
    fun setCartEventListener(context: Context, listener: CartEventListener) {
        // A listener that is already waiting is not added twice and does not get a second
        // lifecycle observer.
        if (listener in loginListeners) return
        loginListeners.add(listener)
        (context as? LifecycleOwner)?.lifecycle?.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                // On destroy the listener leaves the list, so a finished screen is never told of a
                // sign in, and the observer then removes itself.
                if (event == Lifecycle.Event.ON_DESTROY) {
                    loginListeners.remove(listener)
                    source.lifecycle.removeObserver(this)
                }
            }
        })
    }

    companion object {
        /**
         * Holds the application context rather than an activity, so the singleton keeps no screen
         * alive.
         */
        private var appContext: Context? = null
        /**
         * Shared by every caller and emptied at each sign in, so each listener hears at most one
         * onLogin.
         */
        private val loginListeners = mutableListOf<CartEventListener>()

        @JvmField val INSTANCE = SessionController()
        @JvmField val instance = INSTANCE
        @JvmField val accessor = INSTANCE

        fun initialize(context: Context, listener: CartEventListener?) {
            // Every screen calls this, and only the application context is kept from the context
            // it passes.
            appContext = context.applicationContext
            // The listener is answered at once from the passed context, not from appContext.
            if (listener != null) INSTANCE.checkSession(context, listener)
        }

        fun getCustomerId(): String? = INSTANCE.getCustomerId()

        fun customerId(): String? = INSTANCE.getCustomerId()

        /**
         * Takes a context and returns a non-null String, so it works before initialize, unlike the
         * instance's getDeviceId.
         */
        fun deviceId(context: Context): String = SessionHelper.getDeviceId(context)

        fun getPhoneNo(): String? = INSTANCE.getUser()?.phoneNumber

        fun getUserId(context: Context, callback: (String?) -> Unit) {
            // The callback runs at once on the calling thread and gets null when no user is signed
            // in.
            callback(SessionHelper.getUserSession(context)?.userId)
        }

        fun fetchUserId(context: Context, callback: (String?) -> Unit) = getUserId(context, callback)

        /** True when a user is signed in. */
        fun checkSession(): Boolean = INSTANCE.getUser() != null

        fun checkSession(context: Context, listener: CartEventListener?) = INSTANCE.checkSession(context, listener)

        fun requireLogin(context: Context, listener: CartEventListener) = INSTANCE.checkSession(context, listener)

        fun withLogin(context: Context, listener: CartEventListener) = INSTANCE.checkSession(context, listener)

        fun checkLogin(context: Context, listener: CartEventListener) = INSTANCE.checkSession(context, listener)

        /** Stores the signed in user and tokens, and tells the listeners waiting for a sign in. */
        fun saveSession(activity: AppCompatActivity, userSession: UserSession, tokens: AuthTokens) {
            SessionHelper.saveUserSession(activity, userSession, tokens)
            // The customer id is the user id read as a number. A null or non-numeric id such as
            // "abc" saves no customer id.
            userSession.userId?.toLongOrNull()?.let { SessionHelper.SessionManager.saveCustomerId(activity, it) }
            // The listeners are copied and the list emptied before any is called. A listener that
            // registers again during onLogin therefore waits for the next sign in and does not
            // change the list being walked.
            val waiting = loginListeners.toList()
            loginListeners.clear()
            // A user with no email is reported as an empty string.
            waiting.forEach { it.onLogin(userSession.email ?: "") }
        }

        fun clearSession(activity: AppCompatActivity) {
            SessionHelper.clearSession(activity)
        }

        /** Logout has begun: screens waiting for a sign in are no longer told of one. */
        fun prepareForLogout(activity: AppCompatActivity) {
            loginListeners.clear()
        }

        /** The server has ended the session. */
        fun onLoggedOut(activity: AppCompatActivity) {
            SessionHelper.clearSession(activity)
        }

        /** A Google or Facebook sign in has started; the old session gives way to it. */
        fun onSocialLogin(activity: AppCompatActivity) {
            SessionHelper.clearSession(activity)
        }

        /** The key of the current session (its access token), or null when signed out. */
        fun getSessionKey(): String? = INSTANCE.getAuthToken()

        /** Answers [callback] at once: onPositive with the customer id if signed in, else onNegative. */
        fun registerLoginStateListener(activity: AppCompatActivity, callback: StatusCallback) {
            // Asks SessionHelper.isLoggedIn instead of looking for a stored user, as checkSession
            // does.
            if (SessionHelper.isLoggedIn(activity)) {
                callback.onPositive(SessionHelper.getCustomerId(activity))
            } else {
                callback.onNegative(null)
            }
        }
    }

    /**
     * Static entry points for Java callers, each forwarding to INSTANCE.
     */
    object Accessor {
        @JvmStatic fun getUser(): UserSession? = INSTANCE.getUser()
        @JvmStatic fun getUserId(): String? = INSTANCE.getUserId()
        @JvmStatic fun getSessionId(): String? = INSTANCE.getSessionId()
        @JvmStatic fun getSessionToken(context: Context): String? = INSTANCE.getSessionToken(context)
        @JvmStatic fun getSession(): UserSession? = INSTANCE.getSession()
        @JvmStatic fun getLoggedInUser(): UserSession? = INSTANCE.getLoggedInUser()
        @JvmStatic fun checkSession(context: Context, listener: CartEventListener?) = INSTANCE.checkSession(context, listener)
        @JvmStatic fun setCartEventListener(context: Context, listener: CartEventListener) =
            INSTANCE.setCartEventListener(context, listener)
    }
}
