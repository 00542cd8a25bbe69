/*
 * Carries a gift-card add to cart, with the recipient kept in product_options and reachable under
 * a second property name that reads and writes the same object.
 */
package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Cart request for a gift card; product_options names its recipient.
 */
@Parcelize
data class ProductWithGiftCard(
    var product_id: Long? = null,
    var variant_id: Long? = null,
    val cookie: String? = null,
    var quantity: Int? = null,
    var product_options: ProductOptionsGiftCard? = null,
    val cart_id: Long? = null,
    val sugar_product_type: Int? = null
) : SugarRequest(), Parcelable {
    /** The recipient under the name the product screen reads and fills it by. */
    var product_options_giftcard: ProductOptionsGiftCard?
        get() = product_options
        set(value) {
            // There is no backing field here, so only product_options is parcelled and compared.
            product_options = value
        }
}
