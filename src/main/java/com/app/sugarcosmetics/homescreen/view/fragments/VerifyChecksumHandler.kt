/*
 * Sends the payment gateway response for order placement and observes the result with
 * VerifyChecksumObserver.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.entity.placedorder.PaytmResponse
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class VerifyChecksumHandler(
    private val cartFragment: CartFragment,
    private val paytmResponse: PaytmResponse
) : SugarHttpHandler() {

    override fun execute() {
        // Unlike the other handlers, this one uses the host activity as the lifecycle owner, so
        // the observation lasts as long as the activity rather than the fragment.
        cartFragment.orderViewModel().placePaytmOrder(paytmResponse)
            ?.observe(
                (cartFragment.activity as AppCompatActivity),
                VerifyChecksumObserver(
                    this, cartFragment, cartFragment.activity
                )
            )
    }
}
