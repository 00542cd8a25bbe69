/*
 * Sends the activity's bulkBuyProducts to the cart through the collection view model and observes
 * the outcome with a SuccessObserver.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SuccessHttpHandler(private val activity: CollectionActivityV2)  : SugarHttpHandler(activity){

    override fun execute() {
        activity.collectionViewModel.addBulkToCart(activity.bulkBuyProducts)
                ?.observe(activity, SuccessObserver(activity, this))
    }
}
