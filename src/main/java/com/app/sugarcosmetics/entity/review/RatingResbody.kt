package com.app.sugarcosmetics.entity.review

/**
 * Review count, average stars, the count per star (reviewStats, five rows) and all review photos.
 */
data class RatingResbody(
    var count: Int? = null,
    val avgRating: Double? = null,
    val reviewStats: ArrayList<ReviewStat>? = null,
    val allImageData: ArrayList<ImageWithReview>? = null
)
