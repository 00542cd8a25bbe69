/*
 * Runs the status request when the handler executes, and leaves the reply to an observer bound to
 * the activity's lifecycle.
 */
package com.app.sugarcosmetics.orderscreen

import com.app.sugarcosmetics.entity.orders.OrderStatusRequest
import com.app.sugarcosmetics.entity.orders.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarHttpHandler

/**
 * Asks the server for the order's status (whether it can still be cancelled); the answer goes to
 * OrderStatusResponseObserver, which shows the cancel dialogs.
 */
class OrderStatusSugarHttpHandler(private val activity: OrderDetailActivity, private val order: Resbody?) : SugarHttpHandler(activity) {

    override fun execute() {
        // A null order or id sends a null id string, and each execute adds another observer.
        activity.orderViewModel.fetchOrderStatus(OrderStatusRequest(order?.id?.toString()))
            .observe(activity, OrderStatusResponseObserver(activity, this, order))
    }
}
