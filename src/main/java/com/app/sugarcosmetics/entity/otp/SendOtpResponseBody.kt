package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of sending an OTP: the transaction to verify against.
 */
data class SendOtpResponseBody(
    val resbody: OtpUserData? = null
) : SugarResponse()
