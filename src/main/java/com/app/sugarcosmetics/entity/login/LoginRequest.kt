package com.app.sugarcosmetics.entity.login

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Email login.
 */
@Parcelize
data class LoginRequest(
    var email: String? = null,
    var password: String? = null
) : SugarRequest(), Parcelable
