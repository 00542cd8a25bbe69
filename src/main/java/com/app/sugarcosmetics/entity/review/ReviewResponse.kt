package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Answer of adding or editing a review: the review as saved.
 */
data class ReviewResponse(
    val resbody: CustomerReview? = null
) : SugarResponse()
