/*
 * Holds just the row and caches no child views; constructing it with a null itemView throws at
 * once.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A cart row for a product (adapter_cart_screen_product).
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
