/*
 * Fetches the wishlist: execute sends an empty SugarRequest through the fragment's wishlist view
 * model and observes the reply on the activity with a CallWishlistObserver. The observer gets the
 * fragment's progressBar, or null when the fragment has no view.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.sugar_customs.SugarRequest

class CallWishlistHandler(val fragment: ProductFragment, activity: FragmentActivity) : SugarHttpHandler(activity) {
    override fun execute() {
        val data = fragment.wishListViewModel.getWishList(SugarRequest())
        data?.observe(fragment.activity as AppCompatActivity, CallWishlistObserver(this, fragment, fragment.view?.findViewById(R.id.progressBar),fragment.activity))
    }
}
