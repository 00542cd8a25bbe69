package com.app.sugarcosmetics.entity.otp

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * The OTP typed, the phone it was sent to and the transaction.
 */
@Parcelize
data class VerifyOtpRequest(
    var otp: String? = null,
    var phoneNumber: String? = null,
    var transactionId: String? = null
) : SugarRequest(), Parcelable
