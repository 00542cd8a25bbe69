/*
 * Fills the product screen's pincode field from the customer's default address once the request
 * from GetCustomerAddressHandler succeeds.
 */
package com.app.sugarcosmetics.productscreen.fragments

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.sugar_customs.SugarNonBlockingUiNetworkObserver
import com.google.android.material.textfield.TextInputEditText

/**
 * No ProgressBar is given to the base observer.
 */
class GetCustomerAddressObserver(handler:GetCustomerAddressHandler, val fragment:ProductFragment, activity: FragmentActivity):SugarNonBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(null, activity as AppCompatActivity, handler) {
    /**
     * This is empty and does not call super, so the base class's handling of a failure reply is
     * skipped.
     */
    override fun responseIsOkWithFailFromSugarServer(response: GetAddresses?) {
    }


    override fun responseIsOkWithSuccessFromSugarServer(response: GetAddresses?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // Takes the first address flagged as default; when there is none, null is passed to
        // setText.
        val address=response?.resbody?.find { it.default==true }
        fragment.view?.findViewById<TextInputEditText>(R.id.editext_pincode)?.setText(address?.zip)
    }
}
