/*
 * Keeps just the inflated row and no child references, and construction fails at once when
 * itemView is null.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A free gift row in the cart (adapter_cart_screen_gwp_product).
 */
public final class CartGwpViewHolder extends RecyclerView.ViewHolder {
    public CartGwpViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
