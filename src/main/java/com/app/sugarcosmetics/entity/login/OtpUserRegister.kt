package com.app.sugarcosmetics.entity.login

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Registers a customer verified by OTP.
 */
@Parcelize
data class OtpUserRegister(
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    val transaction_id: String? = null,
    val device_id_otp: String? = null
) : SugarRequest(), Parcelable
