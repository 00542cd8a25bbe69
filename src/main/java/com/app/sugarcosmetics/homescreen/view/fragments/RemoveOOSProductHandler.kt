/*
 * Requests removal of the items described by a RemoveOOS payload. When the payload is present,
 * execute sends it through the cart item view model and observes the reply with a
 * RemoveOOSProductObserver that carries the product list. A null payload sends no request and
 * attaches no observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.removeOOS.RemoveOOS
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveOOSProductHandler(
    private val oos: RemoveOOS?,
    private val fragment: CartFragment,
    private val products: ArrayList<Product>
) : SugarHttpHandler() {

    override fun execute() {
        oos?.let {
            val removeOOSLiveDate = fragment.cartItemViewModel().removeOOSProduct(it)
            removeOOSLiveDate?.observe(
                fragment, RemoveOOSProductObserver(
                    this, fragment, products, fragment.activity
                )
            )
        }
    }
}
