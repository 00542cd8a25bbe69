package com.app.sugarcosmetics.razorpay

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.razorpay.LastPaymentModel
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Success only prints the response body; every other outcome is handled by the base observer.
 * Used by the net banking screen and by the checkout WebView screen.
 */
class LastPaymentObserver private constructor(private val activity: AppCompatActivity, o: SugarHttpHandler) :
    SugarBlockingUiNetworkObserver<LastPaymentModel, RefreshTokenMainRespone>(activity, o) {

    constructor(activity: NetBankingActivity, o: LastPaymentHandler) : this(activity as AppCompatActivity, o)

    constructor(activity: RazorPayWebViewActivity, o: AddLastPaymentHandler) : this(activity as AppCompatActivity, o)

    /**
     * The base handling runs first. The body is then only printed and is neither stored nor acted
     * on.
     */
    override fun responseIsOkWithSuccessFromSugarServer(data: LastPaymentModel?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        data?.let { print(it.resbody) }
    }

}
