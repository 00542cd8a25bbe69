package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.entity.otp.OtpUserData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the email login: the customer and its tokens.
 */
data class LoginResponse(
    val resbody: OtpUserData? = null
) : SugarResponse()
