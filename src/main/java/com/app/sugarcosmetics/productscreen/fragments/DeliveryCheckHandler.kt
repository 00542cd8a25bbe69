/*
 * Requests a delivery check for the product currently loaded in the fragment and observes the
 * result with a DeliveryCheckObserver, which receives the clicked view so it can read its variant
 * tag.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.view.View
import com.app.sugarcosmetics.entity.product.DeliveryCheckRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeliveryCheckHandler(
    private val productFragment: ProductFragment,
    private val view: View,
) : SugarHttpHandler() {

    override fun execute() {
        productFragment.viewModel.checkDelivery(
            DeliveryCheckRequest(productFragment.productScreenResponse?.resbody?.id)
        )?.observe(
            productFragment,
            DeliveryCheckObserver(productFragment, view, productFragment.activity, this)
        )
    }
}
