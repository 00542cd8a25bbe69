/*
 * Starts moving a swatch product from the cart to the wishlist. execute requests a result from the
 * cart view model and observes it with a WishListSwatchesObserver, forwarding the selected
 * variants, which are used later for the tracked variant label.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithSwatches
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class WishListSwatchesHandler(
    private val fragment: CartFragment,
    private val swatches: WishListProductWithSwatches,
    private val product: Product,
    private val variants: Variants
) : SugarHttpHandler() {
    override fun execute() {
        val data = fragment.cartViewModel().moveToWishListProductWithSwatches(swatches)
        // A null result from the view model leaves nothing observed, so neither tracking nor the
        // success callback runs.
        data?.observe(fragment, WishListSwatchesObserver(this, swatches, product, fragment, variants, fragment.activity))
    }
}
