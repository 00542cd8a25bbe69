/*
 * Models one product variant with prices, stock, swatch and offers, parcelled by Parcelize from
 * its constructor fields; the wishlisted alias adds no field and is not parcelled.
 */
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
    val title: String? = null,
    val parent_title: String? = null,
    var handle: String? = null,
    var price: Double? = null,
    var compare_at_price: String? = null,
    val inventory_quantity: Double? = null,
    val image_id: Long? = null,
    var images: ArrayList<String>? = null,
    val offers: ArrayList<Offer>? = null,
    val swatch_type: String? = null,
    val swatch_url: String? = null,
    val hexCode: String? = null,
    var isWishlisted: Boolean? = null,
    var isSelected: Boolean? = null
) : Parcelable {
    /** Same flag as isWishlisted, under the name the wishlist observers set. */
    var wishlisted: Boolean?
        @JvmName("getWishlistedFlag") get() = isWishlisted
        /**
         * The JvmName keeps this setter apart from the setWishlisted that isWishlisted generates;
         * setting either name changes the one stored flag, so wishlisted = true makes isWishlisted
         * true.
         */
        @JvmName("setWishlistedFlag") set(value) {
            isWishlisted = value
        }
}
