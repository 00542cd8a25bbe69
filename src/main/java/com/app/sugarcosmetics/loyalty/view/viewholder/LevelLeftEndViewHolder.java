/*
 * Wraps one RecyclerView item view, holding no state beyond the base ViewHolder.
 */
package com.app.sugarcosmetics.loyalty.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LevelLeftEndViewHolder extends RecyclerView.ViewHolder {
    public LevelLeftEndViewHolder(View view) {
        super(view);
    }
}
