/*
 * Creates a Razorpay draft order through the cart fragment's order view model. The handler passes
 * the cart, reference and address on to a DraftOrderObserver, so the observer can start payment
 * with them.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.lifecycle.LiveData
import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DraftOrderHttpHandler(private val fragment: CartFragment, private val draftOrder: DraftOrder, private val cart: Cart, private val reference: String, private val address: Address) : SugarHttpHandler() {
    override fun execute() {
        val liveData: LiveData<RazorpayDraftOrderResponse>? = fragment.orderViewModel().createRazorpayDraftOrder(draftOrder)
        // fragment.activity is null when the fragment is detached, and the observer's constructor
        // cast then throws.
        liveData?.observe(fragment, DraftOrderObserver(this, fragment, cart, reference, address, fragment.activity))
    }
}
