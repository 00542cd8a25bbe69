package com.app.sugarcosmetics.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The e-mail login form's fields, bound two-way to its e-mail and password inputs.
 */
class AccountViewModel : ViewModel() {
    val email = MutableLiveData<String>()
    val password = MutableLiveData<String>()
}
