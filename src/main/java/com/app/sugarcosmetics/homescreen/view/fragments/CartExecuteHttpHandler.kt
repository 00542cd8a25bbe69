/*
 * Starts the cart fetch that fills the cart screen. execute requests cart details with an empty
 * CartQuantity and observes the reply with a CartQuantityObserver, which also gets the fragment's
 * progressBar view when the view exists.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class CartExecuteHttpHandler(
    private val cartFragment: CartFragment,
    activity: FragmentActivity
) : SugarHttpHandler(activity, 2131362381) {

    override fun execute() {
        val cartQuantityObserver: LiveData<CartDetailResponse>? =
            cartFragment.cartViewModel.fetchCartDetail(CartQuantity())

        // Observing on viewLifecycleOwner drops the observer when the fragment's view is
        // destroyed, and the getter throws if no view exists yet.
        cartQuantityObserver?.observe(
            cartFragment.viewLifecycleOwner,
            CartQuantityObserver(
                cartFragment,
                cartFragment.view?.findViewById<View>(R.id.progressBar),
                cartFragment.activity,
                this
            )
        )
    }
}
