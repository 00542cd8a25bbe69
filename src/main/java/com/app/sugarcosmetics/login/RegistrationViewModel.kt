/*
 * A single call that forwards the request unchanged to a repository created on first use, and
 * returns that repository's live data as it is; the nullable type comes from the repository.
 */
package com.app.sugarcosmetics.login

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import com.app.sugarcosmetics.entity.login.RegistrationRequest
import com.app.sugarcosmetics.entity.login.RegistrationResponse
import com.app.sugarcosmetics.login.repository.RegistrationRepository

/**
 * The e-mail login screen's sign-up: registers a Google or Facebook account (registration, path
 * "users").
 */
class RegistrationViewModel : ViewModel() {

    private val registrationRepository by lazy { RegistrationRepository() }

    fun register(registrationRequest: RegistrationRequest): LiveData<RegistrationResponse>? =
        registrationRepository.register(registrationRequest)
}
