/*
 * Observes the bulk add-to-cart result. Its only override forwards the success response to the
 * base class, so every outcome follows the base observer's handling.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarResponse

class SuccessObserver(private val activity: CollectionActivityV2, handler: SuccessHttpHandler) : SugarBlockingUiNetworkObserver<SugarResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: SugarResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
    }
}
