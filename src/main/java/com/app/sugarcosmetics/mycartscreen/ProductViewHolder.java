/*
 * Holds only the row view; the binding code looks up the row's children itself.
 */
package com.app.sugarcosmetics.mycartscreen;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A product row of the out-of-stock list (adapter_out_of_stock).
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public ProductViewHolder(View itemView) {
        super(itemView);
        // A null itemView is rejected.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(itemView, "itemView");
    }
}
