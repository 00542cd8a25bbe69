package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare RecyclerView holder whose child views are found by id at bind time. Both the order-item and
 * order-status adapters use it.
 */
public final class OrderItemViewHolder extends RecyclerView.ViewHolder {
    // MARK: - Init
    public OrderItemViewHolder(View itemView) {
        super(itemView);
    }
}
