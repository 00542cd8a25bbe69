/*
 * Checks a pincode through the fragment's PincodeViewModel and then decides whether checkout goes
 * on to the payment screen. Callers must set fragment and pincode before execute runs, and may set
 * address and cart, which are forwarded in the bundle. On a success response it tracks checkout
 * with the fragment's address count, opens the payment screen and dismisses the dialog. A fail
 * response also opens payment unless the pincode allows neither COD nor prepaid; in that case it
 * only hands the response to the base observer and dismisses. Nothing is observed when
 * fetchPincode returns null.
 */
package com.app.sugarcosmetics.mycartscreen

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.Address
import com.app.sugarcosmetics.entity.addtocart.Cart
import com.app.sugarcosmetics.entity.pincode.PincodeVerifyResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class PincodeHttpHandler : SugarHttpHandler() {
    @JvmField
    var fragment: ChooseAddressFragment? = null

    @JvmField
    var pincode: Long? = null

    @JvmField
    var address: Address? = null

    @JvmField
    var cart: Cart? = null

    override fun execute() {
        val pincodeViewModel = fragment!!.pincodeViewModel
        val observable = pincodeViewModel!!.fetchPincode(pincode)
        if (observable != null) {
            // Uses the fragment as lifecycle owner, so callbacks stop once the fragment is
            // destroyed.
            observable.observe(fragment!!, object : SugarBlockingUiNetworkObserver<PincodeVerifyResponse, RefreshTokenMainRespone>(
                fragment!!.activity as AppCompatActivity, this
            ) {

                /*A fail response still leads to payment unless neither COD nor prepaid is available for the pincode*/
                override fun responseIsOkWithFailFromSugarServer(pincodeVerifyResponse: PincodeVerifyResponse?) {
                    val pincodeCOD = pincodeVerifyResponse?.resbody?.pincode_cod
                    val pincodePrepaid = pincodeVerifyResponse?.resbody?.pincode_prepaid
                    // COD 0 with prepaid 1 still opens payment, and only both 0 blocks it. A
                    // missing resbody gives null flags, which are not 0, so that case also opens
                    // payment.
                    if (pincodeCOD == 0 && pincodePrepaid == 0) {
                        super.responseIsOkWithFailFromSugarServer(pincodeVerifyResponse)
                        fragment!!.dismiss()
                    } else {
                        super.responseIsOkWithFailFromSugarServer()
                        val bundle = Bundle()
                        bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, pincodeVerifyResponse)
                        bundle.putParcelable(Constants.Bundle.selectAddress, address)
                        // The cart is optional, and the bundle leaves it out when it was not set.
                        if (cart != null) {
                            bundle.putParcelable(Constants.Bundle.cart, cart)
                        }
                        Navigator.openRazorPayNew(appCompatActivity, bundle)
                        fragment!!.dismiss()
                    }
                }

                override fun responseIsOkWithSuccessFromSugarServer(pincodeVerifyResponse: PincodeVerifyResponse?) {
                    super.responseIsOkWithSuccessFromSugarServer(pincodeVerifyResponse)
                    val bundle = Bundle()
                    bundle.putParcelable(Constants.Bundle.PIN_CODE_RESPONSE, pincodeVerifyResponse)
                    bundle.putParcelable(Constants.Bundle.selectAddress, address)
                    if (cart != null) {
                        bundle.putParcelable(Constants.Bundle.cart, cart)
                    }
                    // The count comes from the fragment's arguments and is null when no address
                    // list was passed.
                    WebEngageTracker.trackCheckoutProceed(appCompatActivity, "default", fragment!!.addresses?.size)
                    Navigator.openRazorPayNew(appCompatActivity, bundle)
                    fragment!!.dismiss()
                }
            })
        }
    }
}
