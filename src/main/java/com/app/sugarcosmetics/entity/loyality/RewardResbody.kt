package com.app.sugarcosmetics.entity.loyality

/**
 * The customer's loyalty programme page.
 */
data class RewardResbody(
    var level: String? = null,
    val total_amt: Double? = null,
    val status: Status? = null,
    val current_rewards: Current_rewards? = null,
    val upcoming_rewards: ArrayList<Upcoming_rewards>? = null,
    val order_history: ArrayList<Order_history>? = null,
    val terms: String? = null
)
