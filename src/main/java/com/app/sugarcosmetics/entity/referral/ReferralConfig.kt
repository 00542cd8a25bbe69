package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Texts of the referral screen: share message, banner status and instruction, terms.
 */
@Parcelize
data class ReferralConfig(
    var message: String? = null,
    val banner_Referral_Status: String? = null,
    val banner_Referral_Instruction: String? = null,
    val termsAndConditions: String? = null
) : Parcelable
