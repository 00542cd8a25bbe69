/*
 * Starts a cart quantity update for the search screen: execute asks the product screen view model
 * for a LiveData of the result and hands it to a CartQuantityObserver tied to the activity.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

 class CartQuantityHandler(val activity: UpdateSearchScreenActivity, val quantity: CartQuantity) :
    SugarHttpHandler(activity) {

    override fun onPreExecute() {
    }

    override fun execute() {
        val cartQuantity: LiveData<CartQuantityResponse>? = activity.productScreenViewModel.updateCartQuantity(quantity)
        cartQuantity?.observe(activity, CartQuantityObserver(activity, this))
    }
}
