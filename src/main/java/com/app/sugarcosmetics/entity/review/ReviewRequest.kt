package com.app.sugarcosmetics.entity.review

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.entity.product.Variant
import kotlinx.parcelize.Parcelize

/**
 * A new review; base64 holds the photos.
 */
@Parcelize
data class ReviewRequest(
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var rating: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var first_name: String? = null,
    var last_name: String? = null,
    var base64: ArrayList<String>? = null
) : SugarRequest(), Parcelable
