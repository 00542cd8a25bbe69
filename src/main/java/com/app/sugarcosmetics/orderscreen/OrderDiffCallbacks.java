/*
 * Holds one OrderDiffCallback instance that is shared by every caller of getDiffCallback, such as
 * OrderListAdapter.
 */
package com.app.sugarcosmetics.orderscreen;

import androidx.recyclerview.widget.DiffUtil;

import com.app.sugarcosmetics.entity.orders.Resbody;

public abstract class OrderDiffCallbacks {
    private static final DiffUtil.ItemCallback<Resbody> DIFF_CALLBACK = new OrderDiffCallback();

    public static final DiffUtil.ItemCallback<Resbody> getDiffCallback(){
        return DIFF_CALLBACK;
    }
}
