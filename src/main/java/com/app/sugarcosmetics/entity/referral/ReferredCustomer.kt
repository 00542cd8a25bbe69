package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A customer who joined through the referral, and the state of that referral (see Constants.ReferralStatus).
 */
@Parcelize
data class ReferredCustomer(
    var name: String? = null,
    val status: Int? = null
) : Parcelable
