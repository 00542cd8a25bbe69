/*
 * Once started, it asks the cart fragment's address view model for the saved addresses of the
 * customer id stored in the session, and watches the answer. Only a successful server answer leads
 * anywhere: an empty answer sends the user to the address screen, and any other answer opens a
 * chooser sheet. The chooser reports the pick back through a listener that holds both the fragment
 * and this handler.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.address.GetAddresses
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.local_storage.SessionManager
import com.app.sugarcosmetics.mycartscreen.ChooseAddressFragment
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * The bag's "Change": fetches the customer's addresses and lets the user pick one of them
 * (ChooseAddressFragment, answered through AddressChooseListener), or, with none saved, use the
 * current location.
 */
class CustomerAddressHandler(private val fragment: CartFragment, val appCompatActivity: AppCompatActivity) : SugarHttpHandler() {
    override fun execute() {
        // The fragment is the lifecycle owner, so the observer stops when the cart fragment is
        // destroyed. If getAddresses returns null, nothing is observed and nothing opens.
        fragment.addressViewModel().getAddresses(SessionManager.getCustomerId(appCompatActivity))?.observe(fragment,
            object : SugarBlockingUiNetworkObserver<GetAddresses, RefreshTokenMainRespone>(appCompatActivity, this) {
                override fun responseIsOkWithSuccessFromSugarServer(addresses: GetAddresses?) {
                    super.responseIsOkWithSuccessFromSugarServer(addresses)
                    // isNullOrEmpty covers three cases: a null answer, a null resbody and an empty
                    // list.
                    if (addresses?.resbody.isNullOrEmpty()) {
                        CartFragment.openAddressScreen(fragment, appCompatActivity)
                        return
                    }
                    val chooser = ChooseAddressFragment()
                    // The whole resbody list goes into the chooser's arguments under the shared
                    // bundle key.
                    chooser.arguments = Bundle().apply { putParcelableArrayList(Constants.Bundle.addressList, addresses?.resbody) }
                    chooser.setClickListener(AddressChooseListener(fragment, this@CustomerAddressHandler))
                    // The chooser is shown in the cart fragment's child manager, so it lives and
                    // dies with that fragment.
                    chooser.show(fragment.childFragmentManager, ChooseAddressFragment::class.java.name)
                }
            })
    }
}
