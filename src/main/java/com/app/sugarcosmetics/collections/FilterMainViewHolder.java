/*
 * Stores no view references; the adapter finds the key row's views on itemView each time it binds.
 */
package com.app.sugarcosmetics.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one facet key row of the filter screen's left list.
 */
public final class FilterMainViewHolder extends RecyclerView.ViewHolder {
    public FilterMainViewHolder(View itemView) {
        super(itemView);
    }
}
