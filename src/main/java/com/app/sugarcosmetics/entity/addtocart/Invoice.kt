package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Cart amounts, as the server sends them: numbers in text.
 */
@Parcelize
data class Invoice(
    var subtotal: String? = null,
    var shipping: String? = null,
    var taxes: String? = null,
    var discount_price: String? = null,
    var discount_code: String? = null,
    var loyalty_discount: String? = null,
    var total: String? = null
) : Parcelable
