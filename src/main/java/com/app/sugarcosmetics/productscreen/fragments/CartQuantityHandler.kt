/*
 * Sends the cart-quantity update through the fragment's view model and hands the returned LiveData
 * to a CartQuantityObserver, which gets this handler and the fragment.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartQuantityHandler(
    private val fragment: ProductFragment,
    private val quantity: CartQuantity,
    activity: FragmentActivity?
) : SugarHttpHandler(activity as Context) {

    override fun onPreExecute() {
    }

    override fun execute() {
        // Nothing is observed if the view model returns null. Using viewLifecycleOwner ends
        // delivery when the fragment's view is destroyed.
        fragment.viewModel.updateCartQuantity(quantity)?.observe(
            fragment.viewLifecycleOwner,
            CartQuantityObserver(
                this,
                fragment,
                activity = fragment.activity
            )
        )
    }
}
