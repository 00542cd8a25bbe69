/*
 * Sends a request to remove one plain product from the cart through the fragment's remove-cart
 * view model, then hands the returned LiveData to an observer that updates the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveSingleProductHandler(
    private val fragment: CartFragment,
    private val singleProduct: SingleProduct,
    private val product: Product
) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.getRemoveCartViewModel().removeSingleProduct(singleProduct)
        liveData?.observe(fragment,RemoveSingleProductResponseObserver(this,fragment,product,fragment.activity))
    }
}
