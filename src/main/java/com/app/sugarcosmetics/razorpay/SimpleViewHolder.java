/*
 * Plain RecyclerView holder that keeps no fields beyond the item view handed to the superclass.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(@NotNull View view)
    {
        super(view);
    }
}
