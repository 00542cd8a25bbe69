/*
 * Wraps one RecyclerView item view and adds no fields or behavior of its own.
 */
package com.app.sugarcosmetics.loyalty.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LevelFirstEndViewHolder extends RecyclerView.ViewHolder {
    public LevelFirstEndViewHolder(View view) {
        super(view);
    }
}
