/*
 * Asks the fragment's gwp view model to remove the given RemoveGWPProduct. The returned LiveData
 * is observed through a RemoveGWPProductObserver, with the fragment as lifecycle owner. If the
 * view model returns null, no observer is attached.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.RemoveGWPProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveGWPProductHandler(
    private val fragment: CartFragment,
    private val product: RemoveGWPProduct
) : SugarHttpHandler() {

    override fun execute() {
        val removeGWPLiveDate =
            fragment.gwpViewModel().removeGWPProduct(product)
        removeGWPLiveDate?.observe(
            fragment,
            RemoveGWPProductObserver(
                this, fragment, fragment.activity)
        )
    }
}
