package com.app.sugarcosmetics.entity.review

import com.app.sugarcosmetics.sugar_customs.SugarResponse

/**
 * Ratings of a product: count, average, per-star counts and all review photos.
 */
data class RatingResponse(
    val resbody: RatingResbody? = null
) : SugarResponse()
