/*
 * Holds a single shared OrderItemDiffCallback, created once in the static initializer.
 * OrderItemsAdapter passes it to ListAdapter through getItemCallback.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderItem;

public abstract class OrderItemDiffUtil {
    // MARK: - Properties
    private static final DiffUtil.ItemCallback<OrderItem> itemCallback;

    static {
        itemCallback = new OrderItemDiffCallback();
    }
    // MARK: - Getters & Setters
    public static DiffUtil.ItemCallback<OrderItem> getItemCallback() {
        return itemCallback;
    }
}
