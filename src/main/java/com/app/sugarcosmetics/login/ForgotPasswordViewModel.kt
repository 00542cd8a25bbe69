/*
 * Holds only the typed e-mail, which stays null until the input first writes it; no request is
 * made here.
 */
package com.app.sugarcosmetics.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The forgot-password form's field, bound two-way to its e-mail input.
 */
class ForgotPasswordViewModel : ViewModel() {
    val email = MutableLiveData<String>()
}
