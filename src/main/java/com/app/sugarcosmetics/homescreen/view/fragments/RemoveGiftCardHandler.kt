/*
 * Removes a gift card line from the cart. execute passes the ProductWithGiftCard to the cart item
 * view model and observes the returned LiveData with a RemoveGiftCardObserver. That observer also
 * receives the Product so the fragment can show which item was removed.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.entity.product.Product
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class RemoveGiftCardHandler(
    private val fragment: CartFragment,
    private val card: ProductWithGiftCard,
    private val product: Product,
) : SugarHttpHandler() {

    override fun execute() {
        val removeGiftCardLiveDate =
            fragment.cartItemViewModel().removeGiftCard(card)
        removeGiftCardLiveDate?.observe(
            fragment,
            RemoveGiftCardObserver(
                this, fragment, product, fragment.activity)
        )
    }
}
