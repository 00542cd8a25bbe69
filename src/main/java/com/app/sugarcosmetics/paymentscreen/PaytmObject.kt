package com.app.sugarcosmetics.paymentscreen

/**
 * Paytm merchant settings of one environment (see PaymentGatewayConfig): merchant id, website,
 * industry type, and the callback URL the order id is appended to.
 */
data class PaytmObject(
    val mid: String?,
    val website: String?,
    val industryTypeId: String?,
    val callbackUrl: String?
)
