package com.app.sugarcosmetics.entity.promotion

import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import com.app.sugarcosmetics.entity.home.Product
import kotlinx.parcelize.Parcelize

/**
 * Asks which coupons fit the cart: its total, products and gift card amount.
 */
@Parcelize
data class PromotionRequestBody(
    val cart_total: String? = null,
    var products: ArrayList<Product>? = null,
    val product_data: ArrayList<ProductData>? = null,
    val gift_card_price: Int? = null
) : SugarRequest(), Parcelable
