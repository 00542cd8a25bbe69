package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Fetches the customer's addresses (addressId: the customer id they are listed by) and binds the
 * default one to the cart fragment.
 */
class DefaultAddressHttpHandler(private val fragment: CartFragment, private val addressId: String) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.addressViewModel().getAddresses(addressId)
        // A null LiveData means nothing is observed and no callback runs.
        liveData?.observe(fragment, DefaultAddressObserver(this, fragment, fragment.activity))
    }
}
