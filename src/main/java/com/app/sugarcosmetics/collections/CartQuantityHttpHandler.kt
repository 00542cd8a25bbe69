/*
 * Sends a cart quantity update through the activity's product screen view model and passes the
 * returned live result to a CartQuantityObserver tied to the activity's lifecycle.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.CartQuantity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CartQuantityHttpHandler(private val activity: CollectionActivityV2, private val quantity: CartQuantity) : SugarHttpHandler(activity) {
    override fun onPreExecute() {
    }

    override fun execute() {
        activity.productScreenViewModel.updateCartQuantity(quantity)
                ?.observe(activity, CartQuantityObserver(activity, this))
    }
}
