/*
 * Requests verification of a pincode and observes the result with PincodeVerifyObserver, tied to
 * the cart fragment's lifecycle.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PincodeVerifyHandler(
    private val cartFragment: CartFragment,
    private val pincode: Long?,
    private val address: Address,
    private val cart: Cart?
) : SugarHttpHandler() {

    override fun execute() {
        // The pincode may be null and is passed through unchanged; if fetchPincode returns null,
        // nothing is observed.
        cartFragment.pincodeViewModel.fetchPincode(pincode)?.let {
            it.observe(
                cartFragment, PincodeVerifyObserver(
                    this, address, cart, cartFragment.activity
                )
            )
        }
    }

}
