package com.app.sugarcosmetics.razorpay

import android.os.Bundle
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.customview.MessageDialog
import com.app.sugarcosmetics.entity.placedorder.PlacedOrderDetailResponse
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.AnalyticsEvents
import com.app.sugarcosmetics.firebase.AppEventTracker
import com.app.sugarcosmetics.firebase.BranchEvents
import com.app.sugarcosmetics.util.Navigator
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

/**
 * Places a free draft order. On success it logs the purchase events and then opens the
 * order-placed screen.
 */
class FreeDraftOrderObserver(
    private val activity: RazorPayActivityNew,
    freeDraftOrderHttpHandler: FreeDraftOrderHttpHandler
) : SugarBlockingUiNetworkObserver<PlacedOrderDetailResponse, RefreshTokenMainRespone>(
    activity, freeDraftOrderHttpHandler
) {
    override fun responseIsOkWithCartQuantityIsOutOfRange(resBody: PlacedOrderDetailResponse?) {
        super.responseIsOkWithCartQuantityIsOutOfRange(resBody)
        activity.showOkDialog(resBody?.message)
    }

    override fun responseIsOkWithFailFromSugarServer(resBody: PlacedOrderDetailResponse?) {
        super.responseIsOkWithFailFromSugarServer()
        MessageDialog(activity).showMessage(resBody?.message.toString())
    }

    override fun responseIsOkWithSuccessFromSugarServer(resBody: PlacedOrderDetailResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(resBody)
        // This is logged outside the try blocks, so it is recorded even when the events below
        // fail.
        AppEventTracker.logPurchaseCompleted(context = activity)
        try {
            // A missing total price skips only this event
            AppEventTracker.logPurchaseValue(
                context = activity,
                amount = resBody?.resbody?.total_price ?: throw NullPointerException("null cannot be cast to non-null type kotlin.Double")
            )
        } catch (e: Exception) {
        }


        // Each tracker has its own try, so one failing call does not stop the others or the
        // navigation.
        try {
            AnalyticsEvents.instance.logPurchase(
                context = activity, tax = resBody?.resbody?.total_tax.toString(),
                orderId = resBody?.resbody?.order_number.toString()
            )
        } catch (e: Exception) {
        }

        try {
            // A null field reaches Branch as the string "null" through toString().
            BranchEvents.trackPurchase(
                activity, resBody?.resbody?.total_tax.toString(),
                resBody?.resbody?.order_number.toString(),
                resBody?.resbody?.total_price.toString(),
                resBody?.resbody?.line_items?.size.toString()
            )
        } catch (e: Exception) {
        }
        // This marks the order as "cod" before it is bundled, so the order-placed screen receives
        // that gateway.
        resBody?.resbody?.gateway = "cod"

        Bundle().let {
            it.putParcelable(Constants.Bundle.placedOrder, resBody)
            Navigator.instance.openOrderPlaced(activity, it)
        }
    }
}
