/*
 * Holds one shared OrderItem diff callback so that every LineItemsAdapter reuses a single
 * stateless comparator instance.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderItem;

public abstract class OrderItemDiffHolder {

    private static final androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderItem> diffCallback = new OrderItemDiffCallback2();

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderItem> getDiffCallback() {
        return diffCallback;
    }

}
