package com.app.sugarcosmetics.entity.otp

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer signed in by phone: its details, tokens and the OTP transaction; customerData lists the accounts the phone matches.
 */
@Parcelize
data class OtpUserData(
    var id: Long? = null,
    var email: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var phone: String? = null,
    val token: String? = null,
    val refresh_token: String? = null,
    var transactionId: String? = null,
    val customerData: ArrayList<CustomerData>? = null
) : Parcelable
