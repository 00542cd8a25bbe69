/*
 * Models one collection row, with the wishlist flag exposed under two property names that share
 * one value.
 */
package com.app.sugarcosmetics.entity.collection

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.product.Rating

/**
 * One row of a collection: a product card, or a static tile. isSelected (bulk buy) is set on the client.
 */
data class Result(
    var id: Long? = null,
    val product_json: Product? = null,
    val product_price: Int? = null,
    var rating: Rating? = null,
    val tile: Tile? = null,
    var isWishlisted: Boolean? = null,
    var isSelected: Boolean? = null
) {
    /** Same flag as isWishlisted, under the name the wishlist observers set. */
    var wishlisted: Boolean?
        @JvmName("getWishlistedFlag") get() = isWishlisted
        /**
         * Renamed because isWishlisted already generates a JVM setWishlisted, and this setter
         * would otherwise clash with it.
         */
        @JvmName("setWishlistedFlag") set(value) {
            isWishlisted = value
        }
}
