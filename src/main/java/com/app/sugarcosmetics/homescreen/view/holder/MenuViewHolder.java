/*
 * Stores nothing but itemView; the RecyclerView.ViewHolder constructor rejects a null itemView.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the More menu; the adapter finds its views by id when binding.
 */
public final class MenuViewHolder extends RecyclerView.ViewHolder {
    public MenuViewHolder(View itemView) {
        super(itemView);
    }
}
