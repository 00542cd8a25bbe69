package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Asks for the customer's referral rewards.
 */
@Parcelize
class FetchReferralRequest : SugarRequest(), Parcelable
