/*
 * Starts the add-to-wishlist request: execute passes the WishList to the fragment's wishlist view
 * model and observes the returned LiveData with an AddToWishListObserver, using the activity
 * rather than the fragment as lifecycle owner.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.wishlist.WishList
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToWishListHandler(val fragment: ProductFragment, val wishList: WishList, activity: FragmentActivity?):SugarHttpHandler(activity as AppCompatActivity) {
    override fun execute() {
        val data=fragment.wishListViewModel.addToWishList(wishList)
        data?.observe(fragment.activity as AppCompatActivity, AddToWishListObserver(this, fragment,fragment.activity))

    }
}
