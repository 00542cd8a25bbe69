package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Bare RecyclerView holder that only wraps its item view, with no fields or binding of its own.
 */
public final class OrderStatusViewHolder extends RecyclerView.ViewHolder {
    // MARK: - Init
    public OrderStatusViewHolder(View itemView) {
        super(itemView);
    }
}
