/*
 * Places a draft order through the cart fragment's order view model and observes it with a
 * FreeDraftOrderObserver tied to the fragment's lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHttpHandler(private val fragment: CartFragment, private val draftOrder: DraftOrder) : SugarHttpHandler() {
    override fun execute() {
        val liveData: LiveData<PlacedOrderDetailResponse>? = fragment.orderViewModel().placeDraftOrder(draftOrder)
        // requireActivity throws if the fragment is not attached when execute runs.
        liveData?.observe(fragment, FreeDraftOrderObserver(this, fragment, fragment.requireActivity()))
    }
}
