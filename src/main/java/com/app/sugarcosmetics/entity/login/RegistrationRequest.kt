package com.app.sugarcosmetics.entity.login

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Sign-up or social login; login_type is one of Constants.LoginType.
 */
@Parcelize
data class RegistrationRequest(
    var email: String? = null,
    var social_id: String? = null,
    var first_name: String? = null,
    var id_token: String? = null,
    var last_name: String? = null,
    var login_type: String? = null,
    var phone: String? = null
) : Parcelable
