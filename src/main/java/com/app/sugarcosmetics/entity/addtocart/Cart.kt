package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.entity.home.Offer
import com.app.sugarcosmetics.entity.product.Product
import kotlinx.parcelize.Parcelize

/**
 * The cart: its products, free gifts, amounts and payment offer.
 */
@Parcelize
data class Cart(
    var products: ArrayList<Product>? = null,
    val gwp_products: ArrayList<Product>? = null,
    val bag_quantity: Int? = null,
    val invoice: Invoice? = null,
    val payment_mode: PaymentMode? = null,
    val offers: Offer? = null,
    val cartMaxQty: CartMaxQty? = null,
    val cartMessageText: String? = null,
    var giftCardPrice: Int? = null,
    val paymentOption: PaymentOption? = null,
    val cartAmountThreshold: CartAmountThreshold? = null,
    val loyalty_details: LoyaltyDetails? = null
) : Parcelable
