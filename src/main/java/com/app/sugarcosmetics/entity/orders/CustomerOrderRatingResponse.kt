package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of editing a review.
 */
data class CustomerOrderRatingResponse(
    val resbody: CustomerOrderRatingResbody? = null
) : SugarResponse()
