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
    var gwp_products: ArrayList<Product>? = null,
    var bag_quantity: Int? = null,
    var invoice: Invoice? = null,
    var payment_mode: PaymentMode? = null,
    var offers: Offer? = null,
    var cartMaxQty: CartMaxQty? = null,
    var cartMessageText: String? = null,
    var giftCardPrice: Int? = null,
    var paymentOption: PaymentOption? = null,
    var cartAmountThreshold: CartAmountThreshold? = null,
    var loyalty_details: LoyaltyDetails? = null
) : Parcelable
