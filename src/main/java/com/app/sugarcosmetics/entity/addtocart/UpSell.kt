package com.app.sugarcosmetics.entity.addtocart

import android.os.Parcelable
import com.app.sugarcosmetics.entity.product.Product
import kotlinx.parcelize.Parcelize

/**
 * A product offered alongside the cart.
 */
@Parcelize
data class UpSell(
    val product_json: Product? = null
) : Parcelable
