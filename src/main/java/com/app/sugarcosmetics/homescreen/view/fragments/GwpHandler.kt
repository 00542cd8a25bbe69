/*
 * Sends the gift-with-product choice through the fragment's gwpViewModel and observes the result
 * with a GwpCartObserver tied to the fragment's lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.addtocart.GiftWithProducts
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GwpHandler(
    private val cartFragment: CartFragment,
    private val giftWithProducts: GiftWithProducts
) : SugarHttpHandler() {

    override fun execute(){
        // If applyGwp returns null, the safe call skips observe, so no observer is attached.
        cartFragment.gwpViewModel.applyGwp(giftWithProducts)?.observe(
            cartFragment,
            GwpCartObserver(cartFragment, cartFragment.activity as AppCompatActivity, this))
    }
}
