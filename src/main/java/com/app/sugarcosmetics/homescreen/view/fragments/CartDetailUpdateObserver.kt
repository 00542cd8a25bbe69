/*
 * Handles a successful cart-detail response. The base observer's success handling runs first. The
 * fragment then receives the new cart details, hides its loader and moves the products given at
 * construction to the wish list.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.CartDetailResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CartDetailUpdateObserver(private val cartFragment: CartFragment, private val products: java.util.ArrayList<Product>,
                               activity: AppCompatActivity, handler: MultipleWishListHandler) : SugarBlockingUiNetworkObserver<CartDetailResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(model: CartDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(model)
        cartFragment.setCartDetails(model)
        cartFragment.hideLoader()
        // This runs only after the cart details and loader are updated. It uses the list captured
        // at construction, not anything from the model.
        cartFragment.moveToWishList(products)
    }
}
