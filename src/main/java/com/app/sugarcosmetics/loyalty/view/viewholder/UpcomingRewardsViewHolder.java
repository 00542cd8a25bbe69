/*
 * Wraps one RecyclerView item view; it keeps no child views beyond the base class.
 */
package com.app.sugarcosmetics.loyalty.view.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class UpcomingRewardsViewHolder extends RecyclerView.ViewHolder {
    public UpcomingRewardsViewHolder(View view) {
        super(view);
    }
}
