/*
 * Handles the server's reply to a placed draft order on the payment screen. On success it logs the
 * purchase to the analytics trackers and then opens the order-placed screen with the full
 * response. The tracking calls after the first are each wrapped in their own try, so an exception
 * in one skips only that call and navigation still happens. A server-side failure shows the
 * server's message in a snackbar anchored to the proceed button. An out-of-range cart quantity
 * goes to the activity's error dialog.
 */
package com.app.sugarcosmetics.paymentscreen

import android.os.Bundle
import com.app.sugarcosmetics.R
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.SugarCordinatorBehaviorButton
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver
import com.google.android.material.snackbar.Snackbar

class DraftOrderResponseObserver(
    private val activity: PaymentScreenActivity,
    networkHandler: DraftOrderHttpHandler
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(
    activity,
    networkHandler
) {
    override fun responseIsOkWithSuccessFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)

        AppEventTracker.logPurchaseCompleted(activity)
        try {
            // The !! throws when the response, its body or total_price is null; the empty catch
            // swallows that, so only the value event is lost.
            AppEventTracker.logPurchaseValue(activity, response?.resbody?.total_price!!)
        } catch (e: Exception) {

        }
        try {
            AnalyticsEvents.logPurchase(
                activity,
                "${response?.resbody?.total_tax}",
                "${response?.resbody?.order_number}"
            )
        } catch (e: Exception) {

        }
        try {
            BranchEvents.trackPurchase(activity,
                "${response?.resbody?.total_tax}",
                "${response?.resbody?.order_number}",
                "${response?.resbody?.total_price}",
                "${response?.resbody?.line_items?.size}")
        } catch (e: Exception) {

        }
        val bundle = Bundle()
        bundle.putParcelable(
            Constants.Bundle.placedOrder,
            response
        )
        // The whole response travels parcelled under Constants.Bundle.placedOrder, so the
        // order-placed screen can read it back from its extras.
        Navigator.instance.openOrderPlaced(activity, bundle)
    }

    override fun responseIsOkWithFailFromSugarServer(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        val view =
            activity.findViewById<SugarCordinatorBehaviorButton>(R.id.button_proceed_to_payment)
        val snackbar =
            Snackbar.make(view, "${response?.message}", Snackbar.LENGTH_LONG)
        snackbar.show()
    }

    override fun responseIsOkWithCartQuantityIsOutOfRange(response: PlacedOrderDetailResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(response)
        activity.showErrorDialog(response?.message)
    }

}
