/*
 * Describes one ticked product in a bulk add, with equality that ignores collection_id so a list
 * can find and drop it.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One product of a bulk add to cart from a collection.
 */
@Parcelize
data class SingleBulkBuyProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var quantity: Int? = null,
    var label: String? = null,
    val collection_id: Long? = null
) : Parcelable {
    // An unticked box removes its entry by these fields alone: the collection it was listed under is left out
    override fun equals(other: Any?) = other is SingleBulkBuyProduct && other.product_id == product_id &&
        other.variant_id == variant_id && other.quantity == quantity && other.label == label

    /**
     * Hashes the same four fields that equals compares, so equal entries share a hash; null fields
     * are allowed.
     */
    override fun hashCode() = listOf(product_id, variant_id, quantity, label).hashCode()
}
