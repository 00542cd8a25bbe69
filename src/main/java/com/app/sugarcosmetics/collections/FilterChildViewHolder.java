/*
 * Stores no view references, so the adapter finds the label and checkbox on itemView at every
 * bind.
 */
package com.app.sugarcosmetics.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one facet value row (label and checkbox) of the filter screen's right list.
 */
public final class FilterChildViewHolder extends RecyclerView.ViewHolder {
    public FilterChildViewHolder(View itemView) {
        super(itemView);
    }
}
