/*
 * Keeps no child view fields, so every bind searches itemView again; constructing it with a null
 * itemView throws straight away.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one row; the row's views are looked up through itemView.
 */
public final class HomeBannerViewHolder extends RecyclerView.ViewHolder {
    public HomeBannerViewHolder(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
