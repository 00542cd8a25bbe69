/*
 * Serves only as a wrapper that RecyclerView can recycle; any view lookup goes through itemView at
 * bind time.
 */
package com.app.sugarcosmetics.review.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A level row of the loyalty journey; it stores nothing beyond itemView.
 */
public final class LevelLeftViewHolder extends RecyclerView.ViewHolder {
    public LevelLeftViewHolder(View view) {
        super(view);
    }
}
