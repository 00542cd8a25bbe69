/*
 * Removes a wish-list entry through the fragment's wish-list view model and observes the result
 * with a RemoveWishListObserver. The activity, not the fragment, is the lifecycle owner, so the
 * observer stays registered until the activity is destroyed, beyond the fragment's own lifetime.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveWishListHandler(
    private val productFragment: ProductFragment,
    private val wishList: WishList,
    activity: FragmentActivity,
) : SugarHttpHandler(activity) {

    override fun execute() {
        productFragment.wishListViewModel.removeWishList(wishList)
            ?.observe(
                productFragment.activity as AppCompatActivity,
                RemoveWishListObserver(
                    productFragment,
                    productFragment.activity,
                    this@RemoveWishListHandler
                )
            )
    }
}
