/*
 * Holds only the inflated row, and its selection controls are reached through itemView; a null
 * itemView throws during construction.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A cart row for a product with selection (adapter_cart_screen_product_with_selection).
 */
public final class ProductWithSelectionViewHolder extends RecyclerView.ViewHolder {
    public ProductWithSelectionViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
