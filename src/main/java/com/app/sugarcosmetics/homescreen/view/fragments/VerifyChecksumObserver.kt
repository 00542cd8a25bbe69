/*
 * Handles a successful order placement response: it sets the order's gateway to "upi" and opens
 * the order-placed screen with the response in a bundle. All other outcomes are left to the base
 * observer.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class VerifyChecksumObserver(
    handler: VerifyChecksumHandler,
    private val cartFragment: CartFragment,
    activity: FragmentActivity?
) :
    SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(
        activity as AppCompatActivity,
        handler
    ) {
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        // The gateway is set on the response object before it is bundled, so the order-placed
        // screen receives "upi". If resbody is null, the assignment is skipped.
        response?.resbody?.gateway = "upi"
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, response)
        Navigator.openOrderPlaced(
            cartFragment.activity as AppCompatActivity, bundle
        )
    }
}
