/*
 * Compares order status groups for DiffUtil: the same row when the status text matches, the same
 * content by equals, and the new status as the change payload.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderX;

import java.util.Objects;

public final class OrderStatusDiffCallback extends androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderX> {
    OrderStatusDiffCallback() {
    }

    @Override
    public boolean areContentsTheSame(OrderX oldItem, OrderX newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(OrderX oldItem, OrderX newItem) {
        // Groups with equal status strings count as the same item, whatever their messages or
        // products.
        return Objects.equals(oldItem.getOrder_status(), newItem.getOrder_status());
    }

    @Override
    public Object getChangePayload(OrderX oldItem, OrderX newItem) {
        return !Objects.equals(oldItem.getOrder_status(), newItem.getOrder_status()) ? newItem.getOrder_status() : null;
    }
}
