package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The customer's referral code and link, the referral status (see Constants.ReferralStatus), benefits earned, UPI id and the texts to show.
 */
@Parcelize
data class ReferralCodeResponseBody(
    var referralCode: String? = null,
    var referralUrl: String? = null,
    var status: Int? = null,
    var totalBenefits: String? = null,
    var upi: String? = null,
    var config: ReferralConfig? = null
) : Parcelable
