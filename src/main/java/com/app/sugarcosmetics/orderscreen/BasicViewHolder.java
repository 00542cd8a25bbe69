/*
 * Minimal RecyclerView view holder that only wraps an inflated row view, adding no fields or
 * binding.
 */
package com.app.sugarcosmetics.orderscreen;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class BasicViewHolder extends RecyclerView.ViewHolder {
    public BasicViewHolder(View itemView) {
        super(itemView);
    }
}
