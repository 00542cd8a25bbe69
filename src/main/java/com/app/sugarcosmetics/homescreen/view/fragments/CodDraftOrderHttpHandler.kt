/*
 * Places a draft order through the cart fragment's order view model and observes the result with a
 * CodDraftOrderObserver that uses the fragment as its lifecycle owner.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CodDraftOrderHttpHandler : SugarHttpHandler() {
    /**
     * Both lateinit fields must be assigned before execute runs; reading an unassigned one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var fragment: CartFragment
    lateinit var draftOrder: DraftOrder

    override fun execute() {
        val liveData: LiveData<PlacedOrderDetailResponse>? = fragment.orderViewModel().placeDraftOrder(draftOrder)
        liveData?.observe(fragment, CodDraftOrderObserver(this, fragment, fragment.requireActivity()))
    }
}
