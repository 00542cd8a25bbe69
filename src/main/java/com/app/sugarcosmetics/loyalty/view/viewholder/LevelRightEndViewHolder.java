/*
 * Wraps one RecyclerView item view; it stores nothing beyond the base ViewHolder.
 */
package com.app.sugarcosmetics.loyalty.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LevelRightEndViewHolder extends RecyclerView.ViewHolder {
    public LevelRightEndViewHolder(View view) {
        super(view);
    }
}
