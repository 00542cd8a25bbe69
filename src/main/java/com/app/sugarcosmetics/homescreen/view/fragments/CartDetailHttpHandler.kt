/*
 * Requests cart details and passes the reply to CartDetailObserver. execute calls the fragment's
 * cartViewModel.fetchCartDetail with an empty CartQuantity, then observes the returned LiveData
 * with the fragment itself as lifecycle owner, handing this handler to the observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

internal class CartDetailHttpHandler(
    private val cartFragment: CartFragment,
    activity: FragmentActivity
) : SugarHttpHandler(activity, 2131362381) {

    override fun execute() {
        val cartQuantityObserver : LiveData<CartDetailResponse>? = cartFragment.cartViewModel.fetchCartDetail(
            CartQuantity()
        )

        // With a null LiveData no observer is registered and nothing happens.
        cartQuantityObserver?.observe(
            cartFragment,
            CartDetailObserver(
                cartFragment,
                cartFragment.activity,
                this
            )
        )
    }
}
