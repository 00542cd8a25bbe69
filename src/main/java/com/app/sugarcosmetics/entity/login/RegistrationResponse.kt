package com.app.sugarcosmetics.entity.login

import com.app.sugarcosmetics.entity.otp.OtpUserData
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of a sign-up: the customer and its tokens.
 */
data class RegistrationResponse(
    val resbody: OtpUserData? = null
) : SugarResponse()
