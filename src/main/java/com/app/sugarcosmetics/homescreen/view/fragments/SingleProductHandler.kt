/*
 * Sends a single-product add-to-cart request through the fragment's addToCartViewModel and
 * observes the response with a SingleProductCartObserver on the fragment's lifecycle. The
 * SingleProduct is the request payload, while the Product is only carried through to the observer
 * for its success callback.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.SingleProduct
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * As in ProductWithSwatchesHandler, the activity goes to the base SugarHttpHandler constructor.
 */
class SingleProductHandler(
    private val cartFragment: CartFragment,
    private val singleProduct: SingleProduct,
    private val product: Product,
    activity: FragmentActivity
): SugarHttpHandler(activity) {
    override fun execute() {
        // A null LiveData from addSingleProductToCart means no observer is attached. Each execute
        // attaches a fresh observer.
        cartFragment.addToCartViewModel.addSingleProductToCart(singleProduct)?.observe(
                cartFragment,
                SingleProductCartObserver(
                    cartFragment,
                    product,
                    cartFragment.activity as AppCompatActivity,
                    this
                )
            )
    }

}
