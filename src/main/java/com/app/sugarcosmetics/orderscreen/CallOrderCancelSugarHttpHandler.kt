/*
 * Cancels an order. It reads the order's fields from the status response, logs a cancel
 * confirmation to both trackers, then sends the cancel request through the activity's order view
 * model. The result is observed with a CancelOrderResponseObserver, which receives the values
 * gathered here.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.entity.orders.OrderCancelRequest
import com.app.sugarcosmetics.entity.orders.OrderStatusResponse
import com.app.sugarcosmetics.entity.orders.Reason
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.firebase.EventTracker
import com.app.sugarcosmetics.firebase.WebEngageTracker
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

class CallOrderCancelSugarHttpHandler(val response: OrderStatusResponse?, val reason: Reason?, val activity: OrderDetailActivity, private val resbody: Resbody?) : SugarHttpHandler() {

    override fun execute() {
        val orderId = response?.resbody?.orderId
        val cancelReason = reason?.cancellationReason
        val paymentStatus = response?.resbody?.cod

        val orderStatus = response?.resbody?.orderStatus
        val shippingPackagesStatus = response?.resbody?.shippingPackagesStatus
        val orderTotalPrice = response?.resbody?.orderTotalPrice
        // Turns the cod flag into a payment mode label: true gives "cod", false gives "prepaid",
        // and a missing flag or response gives null.
        val paymentMode = if (response?.resbody?.cod == true) "cod" else if (response?.resbody?.cod == false) "prepaid" else null
        val appliedGiftCard = response?.resbody?.giftCard

        // ORDER CANCEL
        EventTracker.trackOrderCancelConfirm(activity, orderStatus, shippingPackagesStatus, cancelReason, paymentMode, appliedGiftCard)
        // Both events are logged before the request is sent, so they are recorded even if the
        // cancel call fails later.
        WebEngageTracker.trackCancelSuccess(activity, orderId, orderStatus, shippingPackagesStatus, cancelReason, paymentMode)

        val body = OrderCancelRequest(orderId, cancelReason)
        val loginResLiveData = activity.orderViewModel.cancelOrder(body)

        // The observer gets the separate resbody parameter and the raw cod flag, not the label; if
        // cancelOrder returns null, nothing is observed and no result is handled.
        loginResLiveData?.observe(activity, CancelOrderResponseObserver(activity, this, resbody, orderStatus, shippingPackagesStatus, cancelReason, orderTotalPrice, paymentStatus))

    }

}
