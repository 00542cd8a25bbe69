/*
 * Wraps an already inflated view as a RecyclerView row. It adds no state beyond what ViewHolder
 * holds.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder  extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
