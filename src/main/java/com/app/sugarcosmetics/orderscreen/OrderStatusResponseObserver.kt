/*
 * Handles a successful order-status response on the order-detail screen. After the base success
 * handling, it logs a cancel-order-tapped event with the order and shipment status, payment mode
 * and gift card, then asks the activity to show the status dialog. The Resbody given by
 * OrderStatusSugarHttpHandler is passed through unchanged.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.entity.refreshtoken.RefreshTokenMainRespone
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.sugar_customs.SugarBlockingUiNetworkObserver

class OrderStatusResponseObserver(appCompatActivity: OrderDetailActivity, sugarHttpHandler: OrderStatusSugarHttpHandler, val resbody: Resbody?) : SugarBlockingUiNetworkObserver<OrderStatusResponse, RefreshTokenMainRespone>(appCompatActivity, sugarHttpHandler) {

    private val activity = appCompatActivity as OrderDetailActivity

    override fun responseIsOkWithSuccessFromSugarServer(response: OrderStatusResponse?) {
        super.responseIsOkWithSuccessFromSugarServer(response)
        val orderStatus = response?.resbody?.orderStatus
        val shippingPackagesStatus = response?.resbody?.shippingPackagesStatus
        // Payment mode is "cod" for true, "prepaid" for false, and null if the flag or response is
        // missing.
        val paymentMode = if (response?.resbody?.cod == true) "cod" else if (response?.resbody?.cod == false) "prepaid" else null
        val appliedGiftCard = response?.resbody?.giftCard

        // ORDER CANCEL TAPPED
        EventTracker.trackCancelOrderTapped(appCompatActivity, orderStatus, shippingPackagesStatus, paymentMode, appliedGiftCard)

        activity.showOrderStatusDialog(response, resbody)
    }
}
