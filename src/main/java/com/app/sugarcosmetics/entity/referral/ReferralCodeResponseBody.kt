package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The customer's referral code and link, the referral status (see Constants.ReferralStatus), benefits earned, UPI id and the texts to show.
 */
@Parcelize
data class ReferralCodeResponseBody(
    val referralCode: String? = null,
    val referralUrl: String? = null,
    val status: Int? = null,
    val totalBenefits: String? = null,
    val upi: String? = null,
    val config: ReferralConfig? = null
) : Parcelable
