package com.app.sugarcosmetics.homescreen.view.fragments

import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Fetches the default address by id and binds the result to the cart fragment.
 */
class DefaultAddressHttpHandler(private val fragment: CartFragment, private val addressId: String) : SugarHttpHandler() {
    override fun execute() {
        val liveData = fragment.addressViewModel().fetchDefaultAddress(addressId)
        // A null LiveData means nothing is observed and no callback runs.
        liveData?.observe(fragment, DefaultAddressObserver(this, fragment, fragment.activity))
    }
}
