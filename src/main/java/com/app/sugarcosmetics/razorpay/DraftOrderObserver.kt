/*
 * Handles the Razorpay draft order reply. Out-of-range cart quantities and server failures show
 * the reply message in a dialog, and success passes the response body to the activity's
 * handleDraftOrderResponse.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.RazorpayDraftOrderResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class DraftOrderObserver(val activity: RazorPayActivityNew, httpHandler: DraftOrderHandler)
    : SugarBlockingUiNetworkObserver<RazorpayDraftOrderResponse, RefreshTokenMainRespone>(activity, httpHandler) {

    override fun responseIsOkWithCartQuantityIsOutOfRange(t: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(t)
        // The message may be null and is passed to showErrorDialog unchanged.
        activity.showErrorDialog(t?.message)

    }

    override fun responseIsOkWithFailFromSugarServer(t: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null message shows as the text "null" because toString runs on the nullable value.
        MessageDialog(activity).show(t?.message.toString())


    }

    override fun responseIsOkWithSuccessFromSugarServer(lastPaymentDetails: RazorpayDraftOrderResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(lastPaymentDetails)
        // A null response skips launching. A null resbody is still passed on to handleDraftOrderResponse.
        lastPaymentDetails?.apply {
            // The body is printed to standard output before it is handed on.
            System.out.println("Resbody : ${resbody}")

                activity.handleDraftOrderResponse(resbody)
        }

    }

}
