/*
 * RecyclerView recycles rows through this wrapper, and whoever binds it looks up child views
 * through itemView each time.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A level row of the loyalty journey; it stores nothing beyond itemView.
 */
public final class LevelRightViewHolder extends RecyclerView.ViewHolder {
    public LevelRightViewHolder(View view) {
        super(view);
    }
}
