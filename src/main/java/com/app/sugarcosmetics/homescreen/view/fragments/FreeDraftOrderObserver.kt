/*
 * Handles the result of placing a free draft order. On success it logs the purchase to three
 * trackers, sets the order's gateway to cod, and opens the order-placed screen with the full
 * response parceled in a bundle. A server failure instead shows the server's message in a dialog.
 * The out-of-range override only defers to the base class. The constructor casts the activity to
 * AppCompatActivity, so any other activity type throws.
 */
package com.app.sugarcosmetics.homescreen.view.fragments

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class FreeDraftOrderObserver(handler: FreeDraftOrderHttpHandler, private val fragment: CartFragment, activity: FragmentActivity) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(activity as AppCompatActivity, handler) {
    override fun responseIsOkWithCartQuantityIsOutOfRange(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
    }

    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        AppEventTracker.logPurchaseCompleted(fragment.requireContext())
        try {
            // A null or non-Double total_price makes this cast throw. The empty catch swallows it,
            // so the remaining tracking and the navigation still happen.
            AppEventTracker.logPurchaseValue(fragment.requireContext(), response?.resbody?.total_price as Double)
        } catch (e:java.lang.Exception) {

        }

        try {
            // Null fields become the text "null" through toString, so they are sent as that
            // string.
            AnalyticsEvents.logPurchase(fragment.requireContext(), response?.resbody?.total_tax.toString(), response?.resbody?.order_number.toString())
        } catch (e:java.lang.Exception) {

        }

        try {
            BranchEvents.trackPurchase(fragment.requireContext(), response?.resbody?.total_tax.toString(), response?.resbody?.order_number.toString(), response?.resbody?.total_price.toString(), response?.resbody?.line_items?.size.toString())
        } catch (e:java.lang.Exception) {

        }

        // The gateway label is cod for this flow too. It is set before parceling, so the next
        // screen sees it.
        response?.resbody?.gateway = "cod"
        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, response)
        Navigator.openOrderPlaced(fragment.requireActivity() as AppCompatActivity, bundle)
    }

    override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // An absent server message appears as the text "null".
        MessageDialog(fragment.requireActivity() as AppCompatActivity).showMessage(response?.message.toString())
    }

}
