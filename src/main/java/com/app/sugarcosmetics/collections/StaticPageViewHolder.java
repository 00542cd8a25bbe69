package com.app.sugarcosmetics.collections;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds one static tile (an image linking to a page) placed in the collection grid.
 */
public final class StaticPageViewHolder extends RecyclerView.ViewHolder {
    public StaticPageViewHolder(View itemView) {
        super(itemView);
    }
}
