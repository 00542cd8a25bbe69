package com.app.sugarcosmetics.entity.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sign-up or social login; login_type is one of Constants.LoginType.
 */
@Parcelize
data class RegistrationRequest(
    var email: String? = null,
    val social_id: String? = null,
    var first_name: String? = null,
    val id_token: String? = null,
    var last_name: String? = null,
    val login_type: String? = null,
    var phone: String? = null
) : Parcelable
