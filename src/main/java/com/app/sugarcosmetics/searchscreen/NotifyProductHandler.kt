/*
 * Sends a notify-me request for a product through the search view model. It observes the reply
 * with a NotifyProductObserver and passes along the search result so the observer can report that
 * result's title.
 */
package com.app.sugarcosmetics.searchscreen

import androidx.lifecycle.LiveData

import com.app.sugarcosmetics.entity.notifyme.NotifyProduct
import com.app.sugarcosmetics.entity.notifyme.NotifyProductResponse
import com.app.sugarcosmetics.entity.search.Results
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

 class NotifyProductHandler(private val activity: UpdateSearchScreenActivity,
                            private val product: NotifyProduct,
                            private val results: Results?) : SugarHttpHandler(activity) {

    override fun execute() {
        val notifyProduct: LiveData<NotifyProductResponse>? = activity.searchViewModel.notifyProduct(product)
        notifyProduct?.observe(activity, NotifyProductObserver(activity, this, results))
    }
 }
