/*
 * Plain RecyclerView holder that keeps no fields beyond the item view handed to the superclass.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(@NotNull View itemView) {
        super(itemView);
    }

}
