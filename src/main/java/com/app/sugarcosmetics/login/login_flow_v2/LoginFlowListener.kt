/*
 * Fragments of the login flow call the host through these methods instead of navigating between
 * screens themselves.
 */
package com.app.sugarcosmetics.login.login_flow_v2

import android.os.Bundle
import com.app.sugarcosmetics.local_storage.AuthTokens
import com.app.sugarcosmetics.local_storage.UserSession

/**
 * The steps of the OTP login that its fragments ask the host activity to take.
 */
interface LoginFlowListener {
    fun showOtpScreen(bundle: Bundle?)
    /**
     * Unlike the other screens, sign-in needs a bundle, so Kotlin callers cannot pass null here.
     */
    fun showSignIn(bundle: Bundle)
    fun showSignUp(bundle: Bundle?)
    fun onLoginSuccess(userObject: UserSession, securityToken: AuthTokens)
}
