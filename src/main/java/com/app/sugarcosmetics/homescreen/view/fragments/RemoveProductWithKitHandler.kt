/*
 * Removes a kit product line. execute hands the ProductWithKit to the cart item view model and
 * observes the returned LiveData, with the fragment as lifecycle owner, through a
 * RemoveProductWithKitObserver. The Product also goes to that observer so the fragment can report
 * the removal.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithKit
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveProductWithKitHandler(
    private val fragment: CartFragment,
    private val kit: ProductWithKit,
    private val product: Product,
) : SugarHttpHandler() {

    override fun execute() {
        val removeProductWithKitLiveDate =
            fragment.cartItemViewModel().removeProductWithKit(kit)
        removeProductWithKitLiveDate?.observe(
            fragment,
            RemoveProductWithKitObserver(
                this, fragment, product, fragment.activity)
        )
    }
}
