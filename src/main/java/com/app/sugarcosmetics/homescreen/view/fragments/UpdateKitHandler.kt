/*
 * Requests an update for a kit product through the update-cart view model and observes the reply
 * on the fragment's lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateKitHandler(
    private val fragment: CartFragment,
    private val kit: ProductWithKit
) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.getUpdateCartViewModel().updateProductWithKit(kit)
        liveData?.observe(fragment,UpdateKitResponseObserver(this,fragment,fragment.activity))
    }
}
