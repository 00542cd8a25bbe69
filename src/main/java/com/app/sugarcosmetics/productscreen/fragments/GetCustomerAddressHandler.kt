/*
 * Loads the customer's saved addresses: execute asks the fragment's address view model for them by
 * customerId and observes the reply on the activity with a GetCustomerAddressObserver.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class GetCustomerAddressHandler(val fragment:ProductFragment,val customerId:String?, activity: FragmentActivity):SugarHttpHandler(activity) {
    override fun execute() {
        val data=fragment.addressViewModel.getCustomerAddresses(customerId)
        data?.observe(fragment.requireActivity(), GetCustomerAddressObserver(this,fragment,fragment.requireActivity()))
    }
}
