/*
 * Every method has a default body, so an implementer may override any subset. onLoggedIn and
 * onNotLoggedIn call their alias methods in order, turning a null id or phone into an empty string
 * where the alias takes a non-null String. Overriding either of the two stops that fan-out.
 */
package com.app.sugarcosmetics.controller

/**
 * Told whether the user is signed in when a screen asks [SessionController] (checkSession,
 * requireLogin, withLogin, checkLogin, addListener). The screens name the two answers in several
 * ways; [onLoggedIn] and [onNotLoggedIn] are the answers, and by default each hands on to the other
 * names, so a listener overrides whichever name it uses.
 */
interface CartEventListener {

    /** The user is signed in; [customerId] is the signed in customer's id. */
    fun onLoggedIn(customerId: String?) {
        // An override of several aliases sees them called in this order, each with the same id.
        Login(customerId)
        onPositive(customerId)
        onSuccess(customerId)
        onUserLoggedIn(customerId ?: "")
        onLoginSuccess(customerId ?: "")
        loadRewardsData(customerId ?: "")
    }

    /** The user is not signed in; [phone] is the number known for them, if any. */
    fun onNotLoggedIn(phone: String?) {
        onNegative(phone)
        onOtpRequired(phone)
        showLoggedOutState(phone ?: "")
        onLoginCancelled(phone)
        onLoginRequired(phone ?: "")
        onFailure(phone)
    }

    fun Login(userSessionToken: String?) {}
    fun onPositive(str: String?) {}
    fun onSuccess(message: String?) {}
    fun onUserLoggedIn(source: String) {}
    fun onLoginSuccess(message: String) {}
    fun loadRewardsData(icCustomer: String) {}

    fun onNegative(userSessionToken: String?) {}
    fun onOtpRequired(number: String?) {}
    fun showLoggedOutState(icCustomer: String) {}
    fun onLoginCancelled(hintText: String?) {}
    fun onLoginRequired(message: String) {}
    fun onFailure(message: String?) {}

    /** A user signed in or signed up after the screen registered through setCartEventListener. */
    fun onLogin(userEmail: String) {}
    fun onSignup(userEmail: String) {}

    /**
     * No default in this interface calls these, onLogin or onSignup; they run only when a caller
     * invokes them directly.
     */
    fun onMessageReceived(message: String) {}
    fun onErrorReceived(message: String) {}
}
