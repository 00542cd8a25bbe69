package com.app.sugarcosmetics.entity.referral

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Asks for the customer's referral code.
 */
@Parcelize
class ReferralCodeRequest : SugarRequest(), Parcelable
