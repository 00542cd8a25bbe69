package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Approved reviews of a product.
 */
data class ApprovedReviewResponse(
    val resbody: ArrayList<CustomerReview>? = null
) : SugarResponse()
