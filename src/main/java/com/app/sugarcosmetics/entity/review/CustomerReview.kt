package com.app.sugarcosmetics.entity.review

import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Variant
import kotlinx.parcelize.Parcelize

/**
 * A customer's review: stars, title, text, photos and the variants it is about.
 */
@Parcelize
data class CustomerReview(
    var id: Long? = null,
    var review_id: Long? = null,
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var rating: Float? = null,
    var title: String? = null,
    var description: String? = null,
    val imageURL: ArrayList<String>? = null,
    val createdAt: String? = null
) : Parcelable
