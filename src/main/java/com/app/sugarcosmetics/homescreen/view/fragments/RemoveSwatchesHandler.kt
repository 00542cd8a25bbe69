/*
 * Sends a request to remove a product with swatches from the cart and observes the reply with the
 * fragment as lifecycle owner; if the view model returns no LiveData, nothing is observed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveSwatchesHandler(
    private val fragment: CartFragment,
    private val swatches: ProductWithSwatches,
    private val product: Product
) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.getRemoveCartViewModel().removeProductWithSwatches(swatches)
        liveData?.observe(fragment,
            RemoveSwatchesResponseObserver(this,fragment,product,fragment.activity))
    }
}
