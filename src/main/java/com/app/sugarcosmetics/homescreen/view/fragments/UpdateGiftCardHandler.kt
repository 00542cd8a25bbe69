/*
 * Requests a gift-card update through the update-cart view model and attaches an observer that
 * applies the returned cart to the fragment.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.addtocart.ProductWithGiftCard
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class UpdateGiftCardHandler(
    private val fragment: CartFragment,
    private val card: ProductWithGiftCard
) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.getUpdateCartViewModel().updateGiftCard(card)
        liveData?.observe(fragment,UpdateGiftCardResponseObserver(this,fragment,fragment.activity))
    }
}
