/*
 * Moves a gift card item to the wishlist through the wishlist view model. It passes the card, the
 * product and the chosen variant to WishListGiftCardObserver, which handles the result.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.home.Variants
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.entity.wishlist_v2.WishListGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class WishListGiftCardHandler(
    private val cartFragment: CartFragment,
    private val card: WishListGiftCard,
    private val product: Product,
    private val variant: Variants
) : SugarHttpHandler() {

    override fun execute() {
        // When moveToWishList returns null, no observer is attached, so no tracking and no cart
        // refresh follow.
        cartFragment.wishListViewModel.moveToWishList(card)?.let {
            it.observe(
                cartFragment,
                WishListGiftCardObserver(
                    this,
                    card,
                    product,
                    cartFragment,
                    variant,
                    cartFragment.activity
                )
            )
        }
    }
}
