package com.app.sugarcosmetics.razorpay

import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class LastPaymentObserver(
        private val activity: RazorPayWebViewActivity
        ,o:AddLastPaymentHandler) : SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity,o) {

    /**
     * The base handling runs first. The body is then only printed and is neither stored nor acted
     * on.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        response?.let {

            print(it.resbody)
        }
    }

}
