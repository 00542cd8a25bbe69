package com.app.sugarcosmetics.entity.review

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A review photo together with the review it belongs to.
 */
@Parcelize
data class ImageWithReview(
    var first_name: String? = null,
    var last_name: String? = null,
    var rating: Float? = null,
    val img: String? = null,
    var title: String? = null,
    var description: String? = null
) : Parcelable
