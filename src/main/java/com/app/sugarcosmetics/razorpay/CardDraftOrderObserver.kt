/*
 * Reacts to the Razorpay draft order response for the net banking screen. The base observer
 * handles each outcome first. A cart quantity out of range then shows the server message in the
 * screen's error dialog, a server failure gets only the base handling, and a success hands the
 * response body to openRazorpayCheckout.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CardDraftOrderObserver(private val activity: NetBankingActivity, o: CardDraftOrderHandler) : SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(activity, o) {
    override fun responseIsOkWithCartQuantityIsOutOfRange(data: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(data)
        activity.showErrorDialog(data?.message)
    }

    override fun responseIsOkWithFailFromSugarServer(data: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer()
    }

    override fun responseIsOkWithSuccessFromSugarServer(data: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        data?.let { activity.openRazorpayCheckout(it.resbody) }
    }
}
