package com.app.sugarcosmetics.entity.orders

/**
 * Whether an order can still be cancelled: its status, the status of its packages, payment (cod), total, gift card and the message to show.
 */
data class OrderStatus(
    val orderId: Long? = null,
    val orderStatus: String? = null,
    val shippingPackagesStatus: String? = null,
    val cod: Boolean? = null,
    val orderTotalPrice: Double? = null,
    val giftCard: Boolean? = null,
    var message: String? = null
)
