/*
 * DiffUtil rules for lists of OrderItem. An item's handle decides whether two entries are the same
 * row, full equality decides whether its contents changed, and a changed image is offered as the
 * payload.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderItem;

import kotlin.jvm.internal.Intrinsics;

public final class OrderItemDiffCallback extends DiffUtil.ItemCallback<OrderItem> {
    // MARK: - Init
    OrderItemDiffCallback() {}

    // MARK: - Implemented Methods
    @Override
    public boolean areContentsTheSame(OrderItem oldItem, OrderItem newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(OrderItem oldItem, OrderItem newItem) {
        // Example: an old and a new item with the same handle are treated as one row, so any other
        // change shows as a content update rather than a remove-and-insert.
        return Intrinsics.areEqual(oldItem.getHandle(), newItem.getHandle());
    }

    @Override
    public Object getChangePayload(OrderItem oldItem, OrderItem newItem) {
        // This is a case-sensitive, null-safe compare. With images "a.jpg" and "b.jpg" the payload
        // is "b.jpg"; with equal images it is null.
        if (!kotlin.text.StringsKt.equals(oldItem.getImage(), newItem.getImage(), false)) {
            return newItem.getImage();
        }
        return null;
    }
}
