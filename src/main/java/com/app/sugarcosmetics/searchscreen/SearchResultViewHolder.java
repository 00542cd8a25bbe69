/*
 * A bare wrapper that lets RecyclerView recycle result cards; it caches no child views of its own.
 */
package com.app.sugarcosmetics.searchscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one search result card; the adapter looks its views up on the item view.
 */
public final class SearchResultViewHolder extends RecyclerView.ViewHolder {
    public SearchResultViewHolder(View itemView) {
        super(itemView);
    }
}
