package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.entity.review.CustomerReview

/**
 * The review as saved.
 */
data class CustomerOrderRatingResbody(
    var customerReview: CustomerReview? = null
)
