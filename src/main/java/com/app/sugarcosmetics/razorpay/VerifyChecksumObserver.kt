/*
 * After Paytm checksum verification, a successful order placement marks the order's gateway and
 * bundles the response. It records the last payment when user and type are known, then opens the
 * order-placed screen. Only the success case is overridden; other outcomes are left to the base
 * observer.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.razorpay.LastPaymentDetails
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.UserSession
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class VerifyChecksumObserver(
    private val activity: RazorPayActivityNew,
    verifyChecksumHttpHandler: VerifyChecksumHttpHandler,
    private val session: UserSession?
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(
    activity, verifyChecksumHttpHandler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Set before bundling so the bundled order carries it; skipped when response or resbody is
        // null.
        response?.resbody?.gateway = "upi"
        val b = Bundle()
        b.putParcelable(Constants.Bundle.placedOrder, response)

        // The last payment details are saved only when the user id and the selected payment type
        // are known. Navigation below runs either way.
        val userId = session?.userId?.toLong()
        val paymentType = activity.selectedPaymentType
        if (userId != null && paymentType != null) {
            LastPaymentDetails(
                userId,
                paymentType,
                activity.selectedMethod
            ).let {
                activity.addLastPayment(it)
            }
        }
        // Runs with a null response too, which puts null under the placed-order key.
        Navigator.instance.openOrderPlaced(
            activity, b
        )
    }
}
