package com.app.sugarcosmetics.entity.wishlist_v2

import android.os.Parcelable
import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarRequest
import kotlinx.parcelize.Parcelize

/**
 * Moves a gift card in the cart to the wishlist.
 */
@Parcelize
data class WishListGiftCard(
    var cart: ProductWithGiftCard? = null
) : SugarRequest(), Parcelable
