/*
 * Adds the given product-variant pair to the wishlist through the activity's wishlist view model,
 * and an AddToWishListObserver handles the reply.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(
    private val activity: SwatchesShadeActivity,
    private val wishList: WishList?
) : SugarHttpHandler(activity) {

    override fun execute() {
        activity.wishListViewModel.addToWishList(wishList)
            ?.observe(activity, AddToWishListObserver(activity, this))
    }
}
