package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Request taking a free gift out of the cart.
 */
@Parcelize
data class RemoveGWPProduct(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    var quantity: Int? = null,
    var product_options_giftcard: ProductOptionsGiftCard? = null,
    var product_options_kit: ArrayList<ProductOptionsKit>? = null
) : SugarRequest(), Parcelable
