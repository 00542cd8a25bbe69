/*
 * Wraps only the row view with no cached children, so binding finds views through itemView; a null
 * itemView throws while constructing.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holder for one row; the row's views are looked up through itemView.
 */
public final class ProductViewHolder2 extends RecyclerView.ViewHolder {
    public ProductViewHolder2(View itemView) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
