package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Cart request for a kit; product_option holds the variant picked for each slot.
 */
@Parcelize
data class ProductWithKit(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    val cookie: String? = null,
    var quantity: Int? = null,
    val product_option: ArrayList<ProductOptionsKit>? = null,
    val cart_id: Long? = null,
    val sugar_product_type: Int? = null
) : SugarRequest(), Parcelable
