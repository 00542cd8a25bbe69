package com.app.sugarcosmetics.entity.referral

/**
 * Total earned through referrals and the customers referred.
 */
data class FetchReferralResponseResbody(
    val totalAmount: String? = null,
    val referredCustomers: ArrayList<ReferredCustomer>? = null
)
