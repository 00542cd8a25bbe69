package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of editing a review.
 */
data class CustomerOrderRatingResponse(
    var resbody: CustomerOrderRatingResbody? = null
) : SugarResponse()
