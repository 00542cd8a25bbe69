/*
 * Starts a single-product add-to-cart request through the activity's productScreenViewModel. The
 * result and product travel with the request only so that SingleProductCartObserver can refresh
 * the card and fill in its tracking events once the reply arrives.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.collection.Result
import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SingleProductHttpHandler(
    private val activity: CollectionActivityV2,
    private val singleProduct: SingleProduct,
    private val result: Result?,
    private val product: Product?
) : SugarHttpHandler(activity) {
    override fun execute() {

        val data = activity.productScreenViewModel.addSingleProductToCart(singleProduct)

        // When the view model returns null, no observer is attached and the card is not refreshed.
        data?.observe(activity,
            SingleProductCartObserver(activity, this, result, product, singleProduct)
        )

    }
}
