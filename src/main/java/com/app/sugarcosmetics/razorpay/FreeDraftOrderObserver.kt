/*
 * Observes the place-draft-order response for an order that needs no payment and reports the
 * outcome on the screen that built it. A private primary constructor takes the activity, the
 * handler, a gateway label and an error callback. The two public constructors fix these values for
 * each screen, so the shared code never checks which screen it is on. Every override calls the
 * base observer first and then adds a dialog or the purchase flow.
 */
package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Handles zero-total orders. On success it logs purchase analytics and opens the order-placed
 * screen. The net banking screen labels the order "nb", the payment methods screen "cod".
 */
class FreeDraftOrderObserver private constructor(
    private val activity: AppCompatActivity,
    o: SugarHttpHandler,
    private val gateway: String,
    private val showErrorDialog: (String?) -> Unit
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(activity, o) {

    constructor(activity: NetBankingActivity, o: FreeDraftOrderHandler) :
            this(activity, o, "nb", { activity.showErrorDialog(it) })

    constructor(activity: RazorPayActivityNew, freeDraftOrderHttpHandler: FreeDraftOrderHttpHandler) :
            this(activity, freeDraftOrderHttpHandler, "cod", { activity.showErrorDialog(it) })

    /**
     * Out-of-range quantities go to the caller's error dialog. On the net banking screen, that
     * dialog's OK button leads back home.
     */
    override fun responseIsOkWithCartQuantityIsOutOfRange(data: PlacedOrderDetailResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(data)
        showErrorDialog(data?.message)
    }

    override fun responseIsOkWithFailFromSugarServer(data: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        // A null message is shown as the text "null", because toString is called on a nullable
        // value.
        MessageDialog(activity).show(data?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(data: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(data)
        AppEventTracker.logPurchaseCompleted(activity)
        // Each tracking call has its own try, so a failure in one call, such as a null total_price
        // failing the Double cast, skips nothing else and doesn't block the order-placed screen.
        try {
            AppEventTracker.logPurchaseValue(activity, data?.resbody?.total_price as Double)
        } catch (e: Exception) {
        }
        try {
            AnalyticsEvents.logPurchase(
                activity,
                data?.resbody?.total_tax.toString(),
                data?.resbody?.order_number.toString()
            )
        } catch (e: Exception) {
        }
        try {
            BranchEvents.trackPurchase(
                activity,
                data?.resbody?.total_tax.toString(),
                data?.resbody?.order_number.toString(),
                data?.resbody?.total_price.toString(), data?.resbody?.line_items?.size.toString()
            )
        } catch (e: Exception) {
        }
        val bundle = Bundle()
        // Marks the order with this screen's gateway before it is parceled for the order-placed
        // screen.
        data?.resbody?.let {
            it.gateway = gateway
        }
        // If data is null, a null parcelable is stored and the order-placed screen still opens.
        bundle.putParcelable(Constants.Bundle.placedOrder, data)
        Navigator.openOrderPlaced(activity, bundle)
    }
}
