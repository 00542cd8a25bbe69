/*
 * Holds only the row view and caches no child views; a null itemView throws during construction,
 * before the holder is usable.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A free gift choice in the gift sheet (adapter_cart_screen_gwp_bottom_sheet_product).
 */
public final class BottomSheetGwpViewHolder extends RecyclerView.ViewHolder {
    public BottomSheetGwpViewHolder(View itemView) {
        super(itemView);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
