/*
 * Turns a cart-quantity response into a new cart badge on the product fragment. Both the success
 * and fail callbacks read cart_count as a Double and pass it to updateCartBadge. The fail path
 * expands the app bar first. The loading, token-failure and null-response callbacks are empty.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.CartQuantityResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.appbar.AppBarLayout

class CartQuantityObserver(
    handler: CartQuantityHandler,
    private val fragment: ProductFragment,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartQuantityResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity,
    handler
) {

    override fun loadingBeforeResponse() {
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: CartQuantityResponse?) {
        // A missing response or a missing cart_count gives null, and that null is passed to the
        // badge unchanged.
        val cartCount = response?.cart_count?.toDouble()
        fragment.updateCartBadge(cartCount)
    }

    override fun responseIsOkWithFailFromSugarServer(response: CartQuantityResponse?) {

        // requireView throws if the fragment has no view when this callback runs.
        fragment.requireView().findViewById<AppBarLayout>(R.id.app_bar).setExpanded(true)
        val cartCount = response?.cart_count?.toDouble()
        fragment.updateCartBadge(cartCount)
    }

    override fun responseIsFailForToken() {

    }
    override fun responseIsNull() {
    }

}
