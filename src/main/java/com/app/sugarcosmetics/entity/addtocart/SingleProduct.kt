package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Cart request for a product without options; the session's customer and device ids go with it (SugarRequest).
 */
@Parcelize
data class SingleProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    val cookie: String? = null,
    var quantity: Int? = null,
    val cart_id: Long? = null,
    val sugar_product_type: Int? = null,
    val label: String? = null,
    val collection_id: Long? = null
) : SugarRequest(), Parcelable
