/*
 * Requests an update for a product with swatches through the update-cart view model and observes
 * the reply with the fragment as lifecycle owner.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateSwatchesHandler(
    private val fragment: CartFragment,
    private val swatches: ProductWithSwatches
) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.getUpdateCartViewModel().updateProductWithSwatches(swatches)
        liveData?.observe(fragment, UpdateSwatchesResponseObserver(this, fragment, fragment.activity))
    }
}
