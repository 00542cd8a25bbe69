/*
 * Asks the cart fragment's view model to move a kit cart item to the wishlist, then hands the
 * response to a WishListKitObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListProductWithKit
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class WishListKitHandler(
    private val fragment: CartFragment,
    private val kit: WishListProductWithKit,
    private val product: Product
) : SugarHttpHandler() {
    override fun execute() {
        val data = fragment.cartViewModel().moveToWishListProductWithKit(kit)
        // A null result attaches no observer, so nothing is tracked and the fragment is never
        // notified.
        data?.observe(fragment, WishListKitObserver(this, kit, product, fragment, fragment.activity))
    }
}
