/*
 * Turns a pincode check result into navigation to the payment screen. On success, and on every
 * failure except the one where cash-on-delivery and prepaid are both unavailable, it bundles the
 * response, the selected address and the cart if present, then opens that screen.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class PincodeVerifyObserver(
    handler: PincodeVerifyHandler,
    private val address: Address,
    private val cart: Cart?,
    activity: FragmentActivity?
) : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {

    override fun responseIsOkWithSuccessFromSugarServer(response: PincodeVerifyResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
        bundle.putParcelable(Constants.Bundle.selectAddress, address)
        // The cart entry is added only when a cart was supplied, so the receiving screen must
        // handle its absence.
        cart?.let {
            bundle.putParcelable(Constants.Bundle.cart, it)
        }
        Navigator.openRazorPayNew(appCompatActivity, bundle)
    }

    override fun responseIsOkWithFailFromSugarServer(response: PincodeVerifyResponse?) {
        // Both flags must equal 0 to stop here. A null resbody makes each comparison false, so
        // that response still goes on to the payment screen.
        if (response?.resbody?.pincode_cod == 0 && response?.resbody?.pincode_prepaid == 0) {
            super.responseIsOkWithFailFromSugarServer(response)
            return
        }
        // This calls the no-argument base overload, not the one used in the branch above, before
        // building the same bundle as on success.
        super.responseIsOkWithFailFromSugarServer()
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, response)
        bundle.putParcelable(Constants.Bundle.selectAddress, address)
        cart?.let {
            bundle.putParcelable(Constants.Bundle.cart, it)
        }
        Navigator.openRazorPayNew(appCompatActivity, bundle)
    }
}
