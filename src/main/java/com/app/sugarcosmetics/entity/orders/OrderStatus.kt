package com.app.sugarcosmetics.entity.orders

/**
 * Whether an order can still be cancelled: its status, the status of its packages, payment (cod), total, gift card and the message to show.
 */
data class OrderStatus(
    var orderId: Long? = null,
    var orderStatus: String? = null,
    var shippingPackagesStatus: String? = null,
    var cod: Boolean? = null,
    var orderTotalPrice: Double? = null,
    var giftCard: String? = null,
    var message: String? = null
)
