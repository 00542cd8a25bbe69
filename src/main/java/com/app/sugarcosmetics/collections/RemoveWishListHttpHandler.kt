/*
 * Sends a wishlist removal through the wish list view model and observes it with a
 * RemoveWishListObserver, which gets the view so it can read that item's tags.
 */
package com.app.sugarcosmetics.collections

import android.view.View
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHttpHandler(
    private val activity: CollectionActivityV2,
    private val list: WishList,
    private val view: View
) : SugarHttpHandler(activity) {
    override fun execute() {
        activity.wishListViewModel.removeWishList(list)
                ?.observe(activity, RemoveWishListObserver(activity, this, view))
    }
}
