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
) : Parcelable
