/*
 * Handles the cart detail reply on the blocking-UI network observer base: a success reply runs the
 * base handling first, then passes the possibly null response to the fragment's bindCartDetail.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Construction throws if the activity is null or is not an AppCompatActivity.
 */
internal class CartDetailObserver(
    private val cartFragment: CartFragment,
    activity: FragmentActivity?,
    handler: CartDetailHttpHandler
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(response: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        cartFragment.bindCartDetail(response)
    }
}
