/*
 * Payment-methods callback for a card fetch that returned no response. Both outcomes call the
 * observer's responseIsNull_V1. An error also shows a message dialog, and received methods go to
 * the activity before the observer call.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback

class RazorpayNullResponseCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>
) : PaymentMethodsCallback {
    override fun onError(error: String) {
        observer.responseIsNull_V1()
        MessageDialog(activity).showMessage(error)
    }

    override fun onPaymentMethodsReceived(result: String) {
        activity.setupPaymentMethods(result)
        observer.responseIsNull_V1()
    }
}
