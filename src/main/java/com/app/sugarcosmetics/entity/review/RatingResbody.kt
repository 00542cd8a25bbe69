package com.app.sugarcosmetics.entity.review

/**
 * Review count, average stars, the count per star (reviewStats, five rows) and all review photos.
 */
data class RatingResbody(
    var count: Int? = null,
    var avgRating: Double? = null,
    var reviewStats: ArrayList<ReviewStat>? = null,
    var allImageData: ArrayList<ImageWithReview>? = null
)
