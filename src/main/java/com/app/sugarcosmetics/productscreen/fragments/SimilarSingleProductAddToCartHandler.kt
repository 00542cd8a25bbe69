/*
 * Runs the add-to-cart request for one similar product and hands the reply to
 * AddToCartResponseObserver.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.SimilarProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class SimilarSingleProductAddToCartHandler(
    private val fragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val similarProduct: SimilarProduct?,
    activity: FragmentActivity?
) :
    SugarHttpHandler(activity as Context) {

    /**
     * Asks the fragment's view model for the add request. The result is observed with the fragment
     * as lifecycle owner, and this handler is passed in so the observer's base class holds it. A
     * null result means no observer is attached.
     */
    override fun execute() {
        val response = fragment.viewModel
            .addSingleProductToCart(singleProduct)
        response?.observe(
            fragment,
            AddToCartResponseObserver(
                this, fragment, similarProduct, fragment.activity
            )
        )
    }

}
