package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Request adding the chosen free gift to the cart.
 */
@Parcelize
data class GiftWithProducts(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    val cookie: String? = null,
    var quantity: Int? = null
) : SugarRequest(), Parcelable
