package com.app.sugarcosmetics.entity.referral

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's referral rewards.
 */
data class FetchReferralResponse(
    val resbody: FetchReferralResponseResbody? = null
) : SugarResponse()
