/*
 * Places a draft order through the activity's view model and observes the result with the activity
 * as lifecycle owner.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.DraftOrder
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class FreeDraftOrderHttpHandler(
    private val activity: RazorPayActivityNew,
    private val order: DraftOrder
) : SugarHttpHandler() {
    override fun execute() {
        // A null LiveData from the view model means no observer is attached.
        activity.getViewModel().placeDraftOrder(order)?.observe(
            activity,
            FreeDraftOrderObserver(activity, this)
        )
    }
}
