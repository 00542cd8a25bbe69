package com.app.sugarcosmetics.entity.product

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of the review-eligibility check for a product.
 */
data class DeliveryCheckResponse(
    val resbody: DeliveryCheckResbody? = null
) : SugarResponse()
