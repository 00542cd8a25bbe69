package com.app.sugarcosmetics.entity.search

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A variant of a search result. price is always present.
 */
@Parcelize
data class Variants(
    var id: Long? = null,
    var product_id: Long? = null,
    var title: String? = null,
    var sku: String? = null,
    var price: Double = 0.0,
    var compare_at_price: String? = null,
    val inventory_quantity: Double? = null
) : Parcelable
