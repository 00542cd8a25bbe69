/*
 * Handles a successful coupon-removal reply. The base observer's handling runs first. The removed
 * code and the new invoice subtotal then go to both event trackers, and the cart is redrawn from
 * the response last. Both the constructor and the callback cast the fragment's activity, so it
 * must be an AppCompatActivity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveCouponCodeObserver(
    handler: RemoveCouponCodeHandler,
    private val fragment: CartFragment,
    private val code: String,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(cartDetailResponse: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(cartDetailResponse)
        // This is null if the response, its body, the invoice or the subtotal is missing, and the
        // tracker then receives a null amount.
        val subtotal = cartDetailResponse?.resbody?.invoice?.subtotal
        WebEngageTracker.trackRemoveCode(
            fragment.activity as AppCompatActivity,
            code,
            subtotal?.toDouble()
        )
        AppEventTracker.logRemoveCode(
            fragment.activity as Context
        )
        fragment.updateCartUi(cartDetailResponse)
    }
}
