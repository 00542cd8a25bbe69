/*
 * Payment-methods callback used after the card fetch reports a server failure. Both outcomes hand
 * the original fetch response to the observer's _V1 failure handler. An error also shows the
 * Razorpay message, and received methods are given to the activity.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback

class RazorpayFailResponseCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>,
    private val response: FetchCardMainResponse?
) : PaymentMethodsCallback {
    override fun onError(error: String) {
        observer.responseIsOkWithFailFromSugarServer_V1(response)
        MessageDialog(activity).showMessage(error)
    }

    override fun onPaymentMethodsReceived(result: String) {
        // Here the activity is set up before the observer call; onError tells the observer first.
        activity.setupPaymentMethods(result)
        observer.responseIsOkWithFailFromSugarServer_V1(response)
    }
}
