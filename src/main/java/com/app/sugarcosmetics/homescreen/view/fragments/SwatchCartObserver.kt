/*
 * Handles the response to adding a swatch product to the cart. On success, after the base
 * observer's handling, the fragment is told the product was added and the SugarActivity host
 * refreshes its home-screen pager. It mirrors SingleProductCartObserver but is paired with
 * ProductWithSwatchesHandler.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.ProductAddToCartResponse
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarActivity
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class SwatchCartObserver(
    private val cartFragment: CartFragment,
    private val product: Product,
    activity: AppCompatActivity,
    handler: ProductWithSwatchesHandler
) : SugarBlockingUiNetworkObserver<ProductAddToCartResponse, RefreshTokenMainRespone>(activity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(model: ProductAddToCartResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(model)
        // The product is the one captured at construction, and the response model is not read
        // here.
        cartFragment.onProductAddedToCart(product)
        (cartFragment.activity as SugarActivity).notifyDataSetChangedForHomeScreenPager()
    }
}
