package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.entity.loyality.Current_rewards
import kotlinx.parcelize.Parcelize

/**
 * Loyalty reward the cart earns, with the terms as HTML.
 */
@Parcelize
data class LoyaltyDetails(
    val current_rewards: Current_rewards? = null,
    val terms: String? = null
) : Parcelable
