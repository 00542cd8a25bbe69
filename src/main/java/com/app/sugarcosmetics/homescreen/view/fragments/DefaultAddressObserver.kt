/*
 * Handles the customer's address list fetched for the cart. On success it logs a checkout event.
 * It then copies every entry flagged default into a new Address whose last argument is true, saves
 * each copy to the session, and asks the fragment to refresh its default-address view. A null body
 * hides the address details view instead. An empty list does neither.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * activity is nullable. If the fragment is detached, the cast to AppCompatActivity throws before
 * any response is handled.
 */
class DefaultAddressObserver constructor(
        handler: DefaultAddressHttpHandler,
        private val fragment: CartFragment,
        activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
        super.responseIsOkWithSuccessFromSugarServer(addresses)

        // This event is logged on every successful response, before the body is examined.
        AppEventTracker.logCheckoutFromHome(appCompatActivity)
        if (addresses?.resbody != null) {
            if (addresses.resbody?.isNotEmpty() == true) {
                // The loop does not stop at the first match. If several entries are flagged
                // default, each one is saved in list order.
                for (i in addresses.resbody!!.indices) {
                    if (addresses.resbody!![i].default == true) {
                        val address = Address(
                                addresses.resbody!![i].address1,
                                addresses.resbody!![i].address2,
                                addresses.resbody!![i].city,
                                addresses.resbody!![i].country,
                                addresses.resbody!![i].default,
                                addresses.resbody!![i].first_name,
                                addresses.resbody!![i].last_name,
                                addresses.resbody!![i].phone,
                                addresses.resbody!![i].province,
                                addresses.resbody!![i].zip,
                                addresses.resbody!![i].company,
                                addresses.resbody!![i].country_code,
                                addresses.resbody!![i].country_name,
                                addresses.resbody!![i].id,
                                addresses.resbody!![i].name,
                                addresses.resbody!![i].province_code,
                                true
                        )

                        SessionHelper.saveAddress(appCompatActivity, address)
                    }
                }

                // This runs once after the loop, even when no entry was flagged default.
                fragment.updateDefaultAddressView(appCompatActivity)
            }
        } else {
            // requireView throws if the fragment has no view when the response arrives.
            fragment.requireView().findViewById<View>(R.id.address_view_details).visibility = View.GONE
        }
    }

}
