/*
 * Holds one inflated address row view for a RecyclerView and adds no state beyond the base
 * ViewHolder.
 */
package com.app.sugarcosmetics.addresscreen.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A saved address row; the adapter finds its views by id when binding.
 */
public final class AddressViewHolder extends RecyclerView.ViewHolder {
    public AddressViewHolder(View itemView) {
        super(itemView);
    }
}
