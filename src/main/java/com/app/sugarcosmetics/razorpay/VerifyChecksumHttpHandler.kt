/*
 * Sends the Paytm payment response to the view model to place the order and observes the result,
 * passing the user session to the observer.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class VerifyChecksumHttpHandler(
    private val activity: RazorPayActivityNew,
    private val response: PaytmResponse,
    private val session: UserSession?
) : SugarHttpHandler() {
    override fun execute() {
        activity.getViewModel().placePaytmOrder(response)?.observe(
            activity,
            VerifyChecksumObserver(activity, this, session)
        )
    }
}
