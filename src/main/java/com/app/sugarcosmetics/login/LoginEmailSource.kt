/*
 * Holds the form's values and makes no request.
 */
package com.app.sugarcosmetics.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The e-mail registration form's fields, bound two-way to its inputs. The bindings read the same
 * field under two names (email / emailLiveData, ...).
 */
class LoginEmailSource : ViewModel() {
    val email = MutableLiveData<String>()
    val firstName = MutableLiveData<String>()
    val lastName = MutableLiveData<String>()
    val password = MutableLiveData<String>()

    /**
     * These getters return the very same objects, so a write under either name is seen by both;
     * password has only one name, and every value is null until its input writes it.
     */
    val emailLiveData: MutableLiveData<String> get() = email
    val firstNameLiveData: MutableLiveData<String> get() = firstName
    val lastNameLiveData: MutableLiveData<String> get() = lastName
}
