/*
 * Finishes the Paytm flow: once the server accepts the verified payment, the placed-order response
 * is parcelled under Constants.Bundle.placedOrder and the order-placed screen opens.
 */
package com.app.sugarcosmetics.paymentscreen

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class VerifyChecksumResponseObserver(
    private val activity: PaymentScreenActivity,
    networkHandler: VerifyChecksumHttpHandler
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(
    activity,
    networkHandler
) {
    /**
     * Only success is overridden here, so failure cases use the inherited handling. Unlike the
     * draft order path, this path logs no purchase analytics.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        val bundle = Bundle()
        bundle.putParcelable(
            Constants.Bundle.placedOrder,
            response
        )
        Navigator.instance.openOrderPlaced(activity, bundle)
    }
}
