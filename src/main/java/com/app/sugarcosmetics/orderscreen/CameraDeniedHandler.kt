/*
 * Wraps an order-detail activity as a no-argument callback that calls its onCameraDenied when
 * invoked.
 */
package com.app.sugarcosmetics.orderscreen

internal class CameraDeniedHandler(target: OrderDetailActivity) : (()-> Unit) {
    private var receiver:OrderDetailActivity ? =null
init {
    receiver = target
}
    override fun invoke() {
        receiver?.onCameraDenied()
    }
}
