/*
 * Reacts to the cash-on-delivery draft order reply. Errors open a dialog with the server message,
 * and success logs the purchase to several trackers and then opens the order-placed screen. Each
 * tracker call sits in its own try block, so one that fails does not stop the later trackers or
 * the navigation.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.local_storage.SessionHelper
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class CodDraftOrderObserver(val activity: RazorPayActivityNew, httpHandler: CodDraftOrderHandler)
    : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(activity, httpHandler) {

    /**
     * When the cart quantity is out of range, the activity's error dialog shows the reply message,
     * which may be null.
     */
    override fun responseIsOkWithCartQuantityIsOutOfRange(t: PlacedOrderDetailResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(t)
        activity.showErrorDialog(t?.message)

    }

    /**
     * If the message is missing, t?.message.toString() turns it into the text "null", which the
     * dialog then shows.
     */
    override fun responseIsOkWithFailFromSugarServer(t: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        MessageDialog(activity).show(t?.message.toString())


    }

    override fun responseIsOkWithSuccessFromSugarServer(lastPaymentDetails: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(lastPaymentDetails)

        AppEventTracker.logPurchaseCompleted(activity)

        try {
            // The cast throws when total_price is null or is not a Double. The catch then skips
            // only the purchase-value log.
            val amt :Double = lastPaymentDetails?.resbody?.total_price as Double
            AppEventTracker.logPurchaseValue(activity,amt)
        } catch (e: Exception) {
        }
        try {
            AnalyticsEvents.logPurchase(activity, lastPaymentDetails?.resbody?.total_tax.toString(), lastPaymentDetails?.resbody?.order_number.toString())
        } catch (e: Exception) {
        }
        try {
            BranchEvents.trackPurchase(activity,
                lastPaymentDetails?.resbody?.total_tax.toString(),
                lastPaymentDetails?.resbody?.order_number.toString(),
                lastPaymentDetails?.resbody?.total_price.toString(),
                lastPaymentDetails?.resbody?.line_items?.size.toString())
        } catch (e: Exception) {
        }
        // The gateway is set to "cod" before the response is parcelled, so the bundle carries that
        // value.
        lastPaymentDetails?.resbody?.gateway = "cod"

        val bundle = Bundle()
        bundle.putParcelable(Constants.Bundle.placedOrder, lastPaymentDetails)

        SessionHelper.onOrderPlaced(activity)
        Navigator.openOrderPlaced(activity,bundle)


    }

}
