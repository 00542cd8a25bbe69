/*
 * Handles the reply to a RemoveGWPProduct request. On success, the base class's handling runs
 * first, and then the cart is redrawn from the server's CartDetailResponse. The constructor casts
 * the activity, so it must be an AppCompatActivity.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveGWPProductObserver(
    handler: RemoveGWPProductHandler,
    private val fragment: CartFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(cartDetailResponse: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(cartDetailResponse)
        fragment.updateCartUi(cartDetailResponse)
    }
}
