package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Success only prints the response body; every other outcome is handled by the base observer.
 */
class LastPaymentObserver(private val activity: NetBankingActivity, o: LastPaymentHandler) : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity, o) {
    
    override fun responseIsOkWithSuccessFromSugarServer(data: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        data?.let { print(it.resbody) }
    }

}
