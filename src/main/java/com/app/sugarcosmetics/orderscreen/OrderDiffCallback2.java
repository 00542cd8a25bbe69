/*
 * DiffUtil rules for lists of OrderX. Two orders count as the same row when their order status
 * strings are equal. Their contents match only under full equality, and a differing status is
 * returned as the change payload.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderX;

import kotlin.jvm.internal.Intrinsics;

public final class OrderDiffCallback2 extends DiffUtil.ItemCallback<OrderX> {
    // MARK: - Init
    OrderDiffCallback2() {}

    // MARK: - Implemented Methods
    @Override
    public boolean areContentsTheSame(OrderX oldItem, OrderX newItem) {
        return Intrinsics.areEqual(oldItem, newItem);
    }

    @Override
    public boolean areItemsTheSame(OrderX oldItem, OrderX newItem) {
        // Identity rests on the status alone. For example, an old "Shipped" order and a new
        // "Shipped" order are matched as one row, even if other fields differ.
        return Intrinsics.areEqual(oldItem.getOrder_status(), newItem.getOrder_status());
    }

    @Override
    public Object getChangePayload(OrderX oldItem, OrderX newItem) {
        // Passing false means a case-sensitive, null-safe comparison. The payload is the new
        // status when the two differ, otherwise null, meaning no partial-update payload.
        if (!kotlin.text.StringsKt.equals(oldItem.getOrder_status(), newItem.getOrder_status(), false)) {
            return newItem.getOrder_status();
        }
        return null;
    }
}
