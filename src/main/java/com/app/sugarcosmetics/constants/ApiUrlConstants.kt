/*
 * The two order URLs end in order_id=, so the id is appended directly with no separator.
 */
package com.app.sugarcosmetics.constants

/**
 * Endpoints that screens call by URL, with an id appended, relative to their service's base URL.
 */
object ApiUrlConstants {
    const val checkIfOrderCanBeCancelled = "checkOrderStatus?order_id="
    const val cancelOrder = "cancelOrder?order_id="
    const val getProductDetail = "getProductDetail"
}
