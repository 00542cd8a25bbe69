package com.app.sugarcosmetics.entity.home

import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Offer
import kotlinx.parcelize.Parcelize

/**
 * One variant (shade, size) of a product. compare_at_price is the MRP as text; images are URLs.
 * isSelected is set on the client only.
 */
@Parcelize
data class Variants(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var parent_title: String? = null,
    var handle: String? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    var inventory_quantity: Double? = null,
    var image_id: Long? = null,
    var images: ArrayList<String>? = null,
    var offers: ArrayList<Offer>? = null,
    var swatch_type: String? = null,
    var swatch_url: String? = null,
    var hexCode: String? = null,
    var isWishlisted: Boolean? = null,
    var isSelected: Boolean? = null
) : Parcelable
