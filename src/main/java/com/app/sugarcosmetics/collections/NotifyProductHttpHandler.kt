/*
 * Sends a notify-me request through the collection view model and observes its result with a
 * NotifyProductObserver.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.home.Product
import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class NotifyProductHttpHandler(private val activity: CollectionActivityV2, private val notifyProduct: NotifyProduct, private val product: Product?)  : SugarHttpHandler(activity) {
    override fun execute() {
        // The product is handed to the observer for tracking; if the view model returns null, no
        // observer is created.
        activity.collectionViewModel.notifyProduct(notifyProduct)
                ?.observe(activity, NotifyProductObserver(activity, this, product))
    }
}
