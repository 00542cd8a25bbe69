package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A variant of a wishlisted product. Read-only, so callers may smart-cast its fields after a
 * null check.
 */
@Parcelize
data class Variants(
    val id: Long? = null,
    val product_id: Long? = null,
    val title: String? = null,
    val price: Double? = null,
    val compare_at_price: String? = null,
    val inventory_quantity: Double? = null
) : Parcelable
