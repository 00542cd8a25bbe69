/*
 * Handles the last-payment reply for the payment methods screen, using the blocking UI observer
 * that AddLastPaymentHandler registers.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class AddLastPaymentObserver(private val activity: RazorPayActivityNew, httpHandler: AddLastPaymentHandler)
    : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity, httpHandler) {

    override fun responseIsOkWithSuccessFromSugarServer(lastPaymentDetails: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(lastPaymentDetails)

        // For a non-null reply this override only prints resbody to standard output. A null reply
        // prints nothing.
        lastPaymentDetails?.apply {
            System.out.print(resbody)
        }
    }

}
