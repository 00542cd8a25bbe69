package com.app.sugarcosmetics.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.logout.LogOutRequest
import com.app.sugarcosmetics.entity.logout.LogOutResponse
import com.app.sugarcosmetics.login.repository.LogOutRepository

/**
 * Logs the signed in user out on the server (logout, path "users"); the screens clear the session
 * themselves once it answers.
 */
class LoginLogOutViewModel : ViewModel() {

    private val logOutRepository by lazy { LogOutRepository() }

    fun logOut(logOutRequest: LogOutRequest): LiveData<LogOutResponse>? = logOutRepository.logOut(logOutRequest)
}
