/*
 * Handles a successful RemoveOOS reply in a fixed order. The base handling runs first, then the
 * cart is redrawn from the server's response. The progress indicator is hidden next, and last the
 * same product list given to the handler is passed to the fragment's removeOutOfStockItems.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class RemoveOOSProductObserver(
    handler: RemoveOOSProductHandler,
    private val fragment: CartFragment,
    private val products: ArrayList<Product>,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(
    activity as AppCompatActivity, handler
) {

    override fun responseIsOkWithSuccessFromSugarServer(cartDetailResponse: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(cartDetailResponse)
        fragment.updateCartUi(cartDetailResponse)
        fragment.dismissProgress()
        fragment.removeOutOfStockItems(products)
    }
}
