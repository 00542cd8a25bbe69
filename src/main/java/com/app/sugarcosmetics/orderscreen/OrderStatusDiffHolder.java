/*
 * Holds one shared status-group diff callback so that every OrderStatusAdapter2 reuses a single
 * stateless comparator instance.
 */
package com.app.sugarcosmetics.orderscreen;

import com.app.sugarcosmetics.entity.orders.OrderX;

public abstract class OrderStatusDiffHolder {

    private static final androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderX> diffCallback = new OrderStatusDiffCallback();

    public static final androidx.recyclerview.widget.DiffUtil.ItemCallback<OrderX> getDiffCallback() {
        return diffCallback;
    }

}
