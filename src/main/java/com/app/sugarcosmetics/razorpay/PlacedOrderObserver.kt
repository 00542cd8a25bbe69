/*
 * Handles the server's answer to the signature check. On success it sets the payment method code
 * on the response, records the placed order, opens the order-placed screen with the response, and
 * closes the payment activity. Failures are left to the base observer.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.local_storage.SessionHelper as ClickStorage
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class PlacedOrderObserver(
        private val activity: RazorPayWebViewActivity
        , o: InitVerifySignatureHandler) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(activity, o) {

    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        // The gateway is replaced with the code the activity derived from its 'method' extra, so
        // it becomes null when that extra matched none of the mapped names.
        response?.resbody?.gateway = RazorPayWebViewActivity.getPaymentMethodCode(activity)

        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, response)


        ClickStorage.instance.onOrderPlaced(activity)
        Navigator.instance.openOrderPlaced(activity, bundle)
        // The payment screen is finished only after navigation has started.
        activity.finish()
    }

    override fun responseIsOkWithFailFromSugarServer_V1(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer_V1(response)
    }
}
