/*
 * Receives the result of a cart quantity update and passes the returned cart count to the search
 * screen. It does this whether the server reports success or failure, and it does nothing for
 * token failure, a null response or the loading state.
 */
package com.app.sugarcosmetics.searchscreen

import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

 class CartQuantityObserver(private val activity: UpdateSearchScreenActivity,
                            handler: CartQuantityHandler) : SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsFailForToken() {}

    override fun responseIsNull() {}
    /**
     * A missing response or cart_count passes null instead of a number, and a count of 3 arrives
     * as 3.0.
     */
    override fun responseIsOkWithSuccessFromSugarServer(response: CartQuantityResponse?) {
        UpdateSearchScreenActivity.updateQuantityFor(
            activity,
            response?.cart_count?.toDouble()
        )
    }


     override fun loadingBeforeResponse() {}

    override fun responseIsOkWithFailFromSugarServer(response: CartQuantityResponse?) {
        UpdateSearchScreenActivity.updateQuantityFor(activity,
            response?.cart_count?.toDouble()
        )
    }
}
