/*
 * Adds a product with a chosen swatch to the cart through the fragment's addToCartViewModel. The
 * response goes to a SwatchCartObserver bound to the fragment's lifecycle. The Product is kept
 * only to pass to that observer, which reports it back to the fragment once the add succeeds.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.entity.addtocart.ProductWithSwatches
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The activity argument goes to the SugarHttpHandler base constructor, while the observer gets the
 * fragment's own activity cast to AppCompatActivity.
 */
class ProductWithSwatchesHandler(
    private val cartFragment: CartFragment,
    private val swatches: ProductWithSwatches,
    private val product: Product,
    activity: FragmentActivity
): SugarHttpHandler(activity) {
    override fun execute() {
        // A null LiveData from addSwatchProductToCart means no observer is attached. A new
        // observer is created on each execute.
        cartFragment.addToCartViewModel.addSwatchProductToCart(swatches)?.observe(
            cartFragment,
            SwatchCartObserver(
                cartFragment,
                product,
                cartFragment.activity as AppCompatActivity,
                this
            )
        )
    }
}
