package com.app.sugarcosmetics.entity.orders

import com.app.sugarcosmetics.entity.review.CustomerReview
import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * The customer's review of an ordered product, if any.
 */
data class CustRatingResponse(
    val resbody: CustomerReview? = null
) : SugarResponse()
