/*
 * Handles the server's reply to the checksum request for a Paytm order. On success the response
 * goes back to the activity, which launches the Paytm transaction. A server failure shows its
 * message in a snackbar on the proceed button. An out-of-range cart quantity opens the activity's
 * error dialog.
 */
package com.app.sugarcosmetics.paymentscreen

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton
import com.app.sugarcosmetics.entity.placedorder.CheckSumResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

class PaytmDraftOrderResponseObserver(
    private val activity: PaymentScreenActivity,
    networkHandler: PaytmDraftOrderHttpHandler
) : SugarBlockingUiNetworkObserver<CheckSumResponse, RefreshTokenMainRespone>(
    activity,
    networkHandler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // A null response is ignored, so no transaction starts and no message is shown.
        response?.let {
            PaymentScreenActivity.handleChecksumResponse(activity, response)
        }
    }

    override fun responseIsOkWithFailFromSugarServer(response: CheckSumResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val view =
            activity.findViewById<SugarCordinatorBehaviorButton>(R.id.button_proceed_to_payment)
        val snackbar =
            Snackbar.make(view, "${response?.message}", Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: CheckSumResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showErrorDialog(response?.message)
    }
}
