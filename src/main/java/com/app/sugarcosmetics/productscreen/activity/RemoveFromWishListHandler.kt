/*
 * Removes the given product-variant pair from the wishlist through the activity's wishlist view
 * model, and a RemoveFromWishListObserver handles the reply.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveFromWishListHandler(
    private val activity: SwatchesShadeActivity,
    private val wishList: WishList?
) : SugarHttpHandler(activity) {

    override fun execute() {
        activity.wishListViewModel.removeFromWishList(wishList)
            ?.observe(activity, RemoveFromWishListObserver(activity, this))
    }
}
