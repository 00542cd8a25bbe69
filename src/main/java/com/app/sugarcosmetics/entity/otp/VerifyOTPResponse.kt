package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of verifying an OTP; type tells a known customer, a new one or a phone shared by several accounts.
 */
data class VerifyOTPResponse(
    val resbody: OtpUserData? = null,
    var type: String? = null
) : SugarResponse()
