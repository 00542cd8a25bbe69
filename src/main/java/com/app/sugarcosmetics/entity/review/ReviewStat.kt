package com.app.sugarcosmetics.entity.review

/**
 * How many reviews gave one number of stars.
 */
data class ReviewStat(
    var count: Int? = null
)
