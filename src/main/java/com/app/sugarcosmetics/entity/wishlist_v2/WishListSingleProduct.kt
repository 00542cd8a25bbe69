package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Moves a cart item without options to the wishlist.
 */
@Parcelize
data class WishListSingleProduct(
    var cart: SingleProduct? = null
) : SugarRequest(), Parcelable
