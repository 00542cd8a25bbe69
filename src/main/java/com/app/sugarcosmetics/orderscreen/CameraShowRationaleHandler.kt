/*
 * Wraps an order-detail activity as a callback that takes a PermissionDispatcher request and hands
 * it to onCameraShowRationale, where the request can be proceeded or cancelled.
 */
package com.app.sugarcosmetics.orderscreen

import permissions.dispatcher.PermissionRequest

internal class CameraShowRationaleHandler(target: OrderDetailActivity) : ((PermissionRequest) -> Unit) {
    private var receiver:OrderDetailActivity ? =null
init {
    receiver = target
}
    override fun invoke(request: PermissionRequest) {
        receiver?.onCameraShowRationale(request)
    }
}
