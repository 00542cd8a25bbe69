/*
 * Sends a single-product cart update through the fragment's update-cart view model and routes the
 * reply to UpdateSingleProductResponseObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateSingleProductHttpHandler(private val fragment: CartFragment, private val product: SingleProduct) :
    SugarHttpHandler() {
    override fun execute() {
        // The fragment itself is the lifecycle owner; a null LiveData skips observation.
        fragment.getUpdateCartViewModel().updateSingleProduct(product)?.observe(fragment, UpdateSingleProductResponseObserver(this, fragment, fragment.activity))
    }
}
