package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Cart amounts, as the server sends them: numbers in text.
 */
@Parcelize
data class Invoice(
    val subtotal: String? = null,
    val shipping: String? = null,
    val taxes: String? = null,
    val discount_price: String? = null,
    var discount_code: String? = null,
    val loyalty_discount: String? = null,
    var total: String? = null
) : Parcelable
