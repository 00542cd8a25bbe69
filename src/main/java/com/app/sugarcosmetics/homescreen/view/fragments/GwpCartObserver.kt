/*
 * Handles the response to a gift-with-product request sent by GwpHandler. After the base
 * observer's success handling, the fragment is given the returned cart details.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class GwpCartObserver(
    private val fragment: CartFragment,
    activity: AppCompatActivity,
    handler: GwpHandler) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity, handler) {
    override fun responseIsOkWithSuccessFromSugarServer(model: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(model)
        // Unlike CartDetailUpdateObserver, this neither hides a loader nor moves products. Only
        // the cart details are refreshed.
        fragment.setCartDetails(model)
    }

}
