/*
 * Adds one abstract hook to BaseOrderAdapter; subclasses decide how an id maps to a row.
 */
package com.app.sugarcosmetics.orderscreen

/**
 * The order detail's line-item adapter as the "tell us more" taps see it: an order adapter that
 * can refresh one item by id.
 */
abstract class ProductAdapter : BaseOrderAdapter() {
    abstract fun updateItem(id: Long?)
}
