package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Average stars and the number of ratings behind it.
 */
@Parcelize
data class Rating(
    val average: Double? = null,
    var count: Int? = null,
    val reviews: ArrayList<com.app.sugarcosmetics.entity.review.CustomerReview>? = null,
    val images: ArrayList<com.app.sugarcosmetics.entity.review.ImageWithReview>? = null
) : Parcelable
