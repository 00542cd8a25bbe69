/*
 * Sends an add-to-wishlist request through the activity's wishListViewModel. The tapped view is
 * passed to WishListObserver so it can read the product data tagged on that view.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class WishListHttpHandler(
    private val activity: CollectionActivityV2,
    private val wishList: WishList?,
    private val view : View
) : SugarHttpHandler(activity) {
    override fun execute() {
        val data = activity.wishListViewModel.addToWishList(wishList)
        // A null result from addToWishList means no observer is attached.
        data?.observe(activity, WishListObserver(activity, this, view))
    }
}
