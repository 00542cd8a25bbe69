package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The variant picked for one slot of a kit.
 */
@Parcelize
data class ProductOptionsKit(
    var variant_title: String? = null,
    var product_id: Long? = null,
    var variant_id: Long? = null,
    val variant_image: String? = null,
    val product_title: String? = null,
    val inventory_quantity: Double? = null
) : Parcelable
