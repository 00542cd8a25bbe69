package com.app.sugarcosmetics.entity.review

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.entity.product.Variant
import kotlinx.parcelize.Parcelize

/**
 * An edited review: url keeps photos already uploaded, base64 adds new ones.
 */
@Parcelize
data class UpdateReviewRequest(
    var review_id: Long? = null,
    var product_id: Long? = null,
    var variant_id: ArrayList<Variant>? = null,
    var rating: Int? = null,
    var title: String? = null,
    var description: String? = null,
    var url: ArrayList<String>? = null,
    var base64: ArrayList<String>? = null
) : SugarRequest(), Parcelable
