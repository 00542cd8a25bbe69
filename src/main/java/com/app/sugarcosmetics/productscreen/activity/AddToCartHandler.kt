/*
 * Sends the selected product-and-variant payload to the cart through the activity's view model and
 * observes the reply with an AddToCartObserver, tied to the activity's lifecycle.
 */
package com.app.sugarcosmetics.productscreen.activity

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToCartHandler(
    private val activity: SwatchesShadeActivity,
    private val swatches: ProductWithSwatches
) : SugarHttpHandler(activity) {
    override fun execute() {
        activity.productViewModel.addSwatchProductToCart(swatches)
            ?.observe(activity, AddToCartObserver(activity, this))
    }
}
