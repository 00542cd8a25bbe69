/*
 * Wraps an order-detail activity as a no-argument callback that passes each call to its
 * onCameraNeverAskAgain.
 */
package com.app.sugarcosmetics.orderscreen

internal class CameraNeverAskAgainHandler(target: OrderDetailActivity) : (()->Unit) {
    private var receiver:OrderDetailActivity ? =null
init {
    receiver = target
}
    override fun invoke() {
        receiver?.onCameraNeverAskAgain()
    }
}
