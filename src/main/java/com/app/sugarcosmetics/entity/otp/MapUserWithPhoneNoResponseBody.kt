package com.app.sugarcosmetics.entity.otp

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of registering a phone-verified customer: the customer and its tokens.
 */
data class MapUserWithPhoneNoResponseBody(
    val resbody: OtpUserData? = null
) : SugarResponse()
