package com.app.sugarcosmetics.entity.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A product like the one shown, as its card shows it; prices are text.
 */
@Parcelize
data class SimilarProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var title: String? = null,
    var variant_title: String? = null,
    var handle: String? = null,
    val productCategory: String? = null,
    val product_price: String? = null,
    var compare_at_price: String? = null,
    val sugar_type: Int? = null,
    val image: Image? = null,
    var images: ArrayList<String>? = null,
    var rating: Rating? = null,
    var tags: String? = null
) : Parcelable
