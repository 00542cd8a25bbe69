/*
 * Keeps no view fields of its own, so every bind finds the card's views on itemView again.
 */
package com.app.sugarcosmetics.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one product card of the collection grid; the adapter looks its views up on the item view.
 */
public final class CollectionViewHolder extends RecyclerView.ViewHolder {
    public CollectionViewHolder(View itemView) {
        super(itemView);
    }
}
