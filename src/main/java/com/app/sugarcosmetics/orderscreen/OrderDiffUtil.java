/*
 * Holds a single shared OrderDiffCallback2, built once in the static initializer.
 * OrderStatusAdapter passes it to its ListAdapter constructor through getItemCallback.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.OrderX;

public abstract class OrderDiffUtil {
    // MARK: - Properties
    private static final DiffUtil.ItemCallback<OrderX> itemCallback;

    static {
        itemCallback = new OrderDiffCallback2();
    }
    // MARK: - Getters & Setters
    public static DiffUtil.ItemCallback<OrderX> getItemCallback() {
        return itemCallback;
    }
}
