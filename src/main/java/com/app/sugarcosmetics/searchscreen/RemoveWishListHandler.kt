/*
 * Asks the activity's wishlist view model to remove one entry, then watches the returned live data
 * with a RemoveWishListObserver that keeps the tapped view.
 */
package com.app.sugarcosmetics.searchscreen

import android.view.View

import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHandler(private val activity: UpdateSearchScreenActivity, private val wishList: WishList, private val view: View) :
    SugarHttpHandler(activity) {
    override fun execute() {
        // A null result leaves nothing to observe, so execution ends without showing anything.
        val objectLiveData = activity.wishListViewModel.removeWishList(
            wishList = wishList
        )
            ?: return
        objectLiveData.observe(activity, RemoveWishListObserver(activity,this, view))
    }
}
