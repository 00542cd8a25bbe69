/*
 * Reacts to the saved-card fetch by asking the Razorpay instance for payment methods and picks the
 * callback by outcome: failure, success or null response. Each callback later calls this
 * observer's matching _V1 handler. Only the success path stores fetched items on the activity,
 * before the payment-methods request.
 */
package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.FetchCardMainResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RazorpayFetchCardObserver(
    private val activity: RazorPayActivityNew,
    razorpayFetchCardHttpHandler: RazorpayFetchCardHttpHandler
) : SugarBlockingUiNetworkObserver<FetchCardMainResponse, RefreshTokenMainRespone>(
    activity, razorpayFetchCardHttpHandler
) {
    override fun responseIsOkWithFailFromSugarServer(resBody: FetchCardMainResponse?) {
        // super is not called here. If razorpayInstance is null, no callback runs and the _V1
        // handler never runs.
        activity.razorpayInstance?.getPaymentMethods(
            RazorpayFailResponseCallback(
                activity,
                this,
                resBody
            )
        )
    }

    /**
     * Like the failure path, this override does not call super.
     */
    override fun responseIsOkWithSuccessFromSugarServer(resBody: FetchCardMainResponse?) {
        // A null body or resbody stores null here.
        activity.savedItems = resBody?.resbody?.items
        activity.razorpayInstance?.getPaymentMethods(
            RazorpaySuccessResponseCallback(
                activity,
                this,
                resBody
            )
        )

    }

    /**
     * As on the other paths, a null razorpayInstance means no callback and no _V1 call.
     */
    override fun responseIsNull() {
        activity.razorpayInstance?.getPaymentMethods(
            RazorpayNullResponseCallback(
                activity,
                this
            )
        )
    }
}
