package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Promotion code applied to or removed from the cart; gwp_variant_id is the free gift it brings.
 */
@Parcelize
data class Discount(
    val promotion_code: String? = null,
    var gwp_variant_id: String? = null
) : SugarRequest(), Parcelable
