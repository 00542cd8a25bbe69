/*
 * Each action forwards to its own repository, which is created on first use and kept for the view
 * model's life. login and requestPasswordReset build their request from the current values of the
 * bound fields at call time, so a field never written goes as null. Nothing here touches the
 * stored session, and the result comes back as the repository's live data.
 */
package com.app.sugarcosmetics.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordInput
import com.app.sugarcosmetics.entity.forgetpassword.ForgetPasswordResponse
import com.app.sugarcosmetics.entity.login.LoginRequest
import com.app.sugarcosmetics.entity.login.LoginResponse
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.login.repository.ForgetPasswordRepository
import com.app.sugarcosmetics.login.repository.LogOutRepository
import com.app.sugarcosmetics.login.repository.LoginRepository

/** The Kotlin screens name the account view model LoginLogOutViewModel, the login bindings AccountViewModel. */
typealias LoginLogOutViewModel = AccountViewModel

/**
 * The signed in account: logs the user out on the server (logout, path "users"; the screens clear
 * the session themselves once it answers). The e-mail login form binds its e-mail and password
 * fields here, logs in with them (login) and asks for a password reset link for the e-mail
 * (forgotpassword).
 */
class AccountViewModel : ViewModel() {

    /**
     * The login and the password reset read the same e-mail field.
     */
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    /**
     * Each repository is created only when its action is first called.
     */
    private val logOutRepository by lazy { LogOutRepository() }
    private val forgetPasswordRepository by lazy { ForgetPasswordRepository() }
    private val loginRepository by lazy { LoginRepository() }

    /**
     * The request is passed through unchanged; clearing the session is left to the caller.
     */
    fun logOut(logOutRequest: LogOutRequest): LiveData<LogOutResponse>? = logOutRepository.logOut(logOutRequest)

    /**
     * Reads the values at the moment of the call, so changes made afterwards do not affect this
     * request.
     */
    fun login(): LiveData<LoginResponse>? = loginRepository.login(LoginRequest(email.value, password.value))

    /**
     * Sends only the e-mail; the password field is ignored.
     */
    fun requestPasswordReset(): LiveData<ForgetPasswordResponse>? =
        forgetPasswordRepository.forgetPassword(ForgetPasswordInput(email.value))
}
