/*
 * Payment-methods callback for a successful card fetch. Both outcomes hand the original fetch
 * response to the observer's success _V1 handler. On error the observer is told first, then a
 * dialog shows the Razorpay error or, if that text is empty, the generic something-went-wrong
 * string.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.razorpay.PaymentMethodsCallback

class RazorpaySuccessResponseCallback(
    private val activity: RazorPayActivityNew,
    private val observer: SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>,
    private val response: FetchCardMainResponse?
) : PaymentMethodsCallback {
    override fun onError(error: String) {
        observer.responseIsOkWithSuccessFromSugarServer_V1(response)
        if (error.isNotEmpty()) {
            MessageDialog(activity).showMessage(error)
        } else MessageDialog(activity).showMessage(
            activity.resources.getString(
                R.string.title_something_went_wrong
            )
        )
    }

    override fun onPaymentMethodsReceived(result: String) {
        // Received methods go to the activity before the observer's success handler runs.
        activity.setupPaymentMethods(result)
        observer.responseIsOkWithSuccessFromSugarServer_V1(response)
    }
}
