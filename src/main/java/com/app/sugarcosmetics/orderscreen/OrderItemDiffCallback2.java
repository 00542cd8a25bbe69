/*
 * Tells DiffUtil how to compare order items: identity by product handle, content by equals, and a
 * payload holding only the new image when that changed.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderItem;

import java.util.Objects;

public final class OrderItemDiffCallback2 extends androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderItem> {
    OrderItemDiffCallback2() {
    }

    @Override
    public boolean areContentsTheSame(OrderItem oldItem, OrderItem newItem) {
        return Objects.equals(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(OrderItem oldItem, OrderItem newItem) {
        // Items with the same handle count as the same row, even when their other fields differ.
        return Objects.equals(oldItem.getHandle(), newItem.getHandle());
    }

    @Override
    public Object getChangePayload(OrderItem oldItem, OrderItem newItem) {
        // A null payload, returned when the images match, makes RecyclerView rebind the whole row.
        return !Objects.equals(oldItem.getImage(), newItem.getImage()) ? newItem.getImage() : null;
    }
}
