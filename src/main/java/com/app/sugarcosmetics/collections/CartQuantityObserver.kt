/*
 * Takes the result of a cart quantity update and refreshes the activity's cart badge with the
 * returned cart count as a Double. The badge is refreshed whether the server reports success or
 * failure, and is passed null when the response or count is missing. The loading, token failure
 * and null-response callbacks have empty bodies.
 */
package com.app.sugarcosmetics.collections

import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartQuantityObserver(private val activity: CollectionActivityV2, handler: CartQuantityHttpHandler) : SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun loadingBeforeResponse() {
    }

    override fun responseIsFailForToken() {
    }

    override fun responseIsNull() {
    }

    override fun responseIsOkWithFailFromSugarServer(response: CartQuantityResponse?) {
        activity.updateCartBadge(response?.cart_count?.toDouble())
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CartQuantityResponse?) {
        activity.updateCartBadge(response?.cart_count?.toDouble())
    }
}
