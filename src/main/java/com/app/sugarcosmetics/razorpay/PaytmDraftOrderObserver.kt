/*
 * Handles the checksum reply for a Paytm draft order. An out-of-range cart quantity shows the
 * activity's error dialog, a server failure shows a message dialog, and success starts the Paytm
 * transaction. Each override calls the base observer first.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class PaytmDraftOrderObserver(
    private val activity: RazorPayActivityNew,
    paytmDraftOrderHttpHandler: PaytmDraftOrderHttpHandler
) : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(
    activity, paytmDraftOrderHttpHandler
) {
    override fun responseIsOkWithCartQuantityIsOutOfRange(resBody: CheckSumResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(resBody)
        activity.showErrorDialog(resBody?.message)
    }

    override fun responseIsOkWithFailFromSugarServer(resBody: CheckSumResponse?) {
        // The base handler is called here without the body, unlike the other two overrides.
        super.responseIsOkWithFailFromSugarServer()
        MessageDialog(activity).showMessage(resBody?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null success body is ignored once the base handler has run.
        if (response != null) {
            activity.startPaytmTransaction(response)
        }
    }
}
