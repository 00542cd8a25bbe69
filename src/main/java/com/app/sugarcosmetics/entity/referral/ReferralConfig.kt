package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Texts of the referral screen: share message, banner status and instruction, terms.
 */
@Parcelize
data class ReferralConfig(
    var message: String? = null,
    var banner_Referral_Status: String? = null,
    var banner_Referral_Instruction: String? = null,
    var termsAndConditions: String? = null
) : Parcelable
