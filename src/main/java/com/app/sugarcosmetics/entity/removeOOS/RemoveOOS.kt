package com.app.sugarcosmetics.entity.removeOOS

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Several cart items at once, to remove (out of stock) or move to the wishlist.
 */
@Parcelize
data class RemoveOOS(
    var products: ArrayList<SingleProduct>? = null
) : SugarRequest(), Parcelable
