/*
 * Deletes a saved card by wrapping its token in FetchCardRequest and sending it through the
 * activity's savePaymentViewModel. DeleteTokensObserver then refreshes the given adapter.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardRequest
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class DeleteTokensHandler(private val activity: RazorPayActivityNew, private val cardToken: String?, private val adapter: SavedCardsAdapter?) : SugarHttpHandler() {

    override fun execute() {
        val mCardRequest = FetchCardRequest(cardToken)
        activity.savePaymentViewModel.deleteCard(mCardRequest)?.observe(activity, DeleteTokensObserver(activity, this, adapter))

    }

}
