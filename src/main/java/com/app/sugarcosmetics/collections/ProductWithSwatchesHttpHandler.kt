/*
 * Starts a request to add a swatch product to the cart through the activity's
 * productScreenViewModel. The returned data is watched by a ProductWithSwatchesCartObserver tied
 * to the activity.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class ProductWithSwatchesHttpHandler(
    private val activity: CollectionActivityV2,
    private val productWithSwatches: ProductWithSwatches?
) : SugarHttpHandler(activity) {
    override fun execute() {


        // productWithSwatches must be non-null when execute runs, because the !! operator throws
        // on null.
        val data = activity.productScreenViewModel.addSwatchProductToCart(productWithSwatches!!)

        // If the view model returns null, nothing is observed and no result is shown.
        data?.observe(activity,
            ProductWithSwatchesCartObserver(activity, this)
        )

    }
}
