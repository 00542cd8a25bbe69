package com.app.sugarcosmetics.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one sort option row of the sort sheet.
 */
public final class SortTypeViewHolder extends RecyclerView.ViewHolder {
    public SortTypeViewHolder(View itemView) {
        super(itemView);
    }
}
