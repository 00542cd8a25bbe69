/*
 * Stores nothing but itemView; a null itemView is rejected by the RecyclerView.ViewHolder
 * constructor.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of the help sheet; the adapter finds its views by id when binding.
 */
public final class HelpViewHolder extends RecyclerView.ViewHolder {
    public HelpViewHolder(View itemView) {
        super(itemView);
    }
}
