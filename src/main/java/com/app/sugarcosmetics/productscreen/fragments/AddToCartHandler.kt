/*
 * Sends one product to the cart through the fragment's view model and attaches an
 * AddToCartObserver to the returned LiveData, with the fragment as lifecycle owner, so updates
 * reach the observer only while the fragment is started.
 */
package com.app.sugarcosmetics.productscreen.fragments

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.RecentlyViewedProduct
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class AddToCartHandler(
    private val productFragment: ProductFragment,
    private val singleProduct: SingleProduct,
    private val product: RecentlyViewedProduct?,
    activity: FragmentActivity?,
) : SugarHttpHandler(activity as Context) {

    override fun execute() {
        // When the view model returns null, the safe call skips observing and no observer is
        // created.
        productFragment.viewModel.addSingleProductToCart(singleProduct)
            ?.observe(
                productFragment,
                AddToCartObserver(
                    productFragment,
                    product,
                    productFragment.activity,
                    this@AddToCartHandler
                )
            )
    }

}
