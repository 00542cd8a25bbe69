/*
 * Wraps the root view of a ProductItemBinding2 as a RecyclerView row. It does not keep the binding
 * itself.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.ProductItemBinding2;

public final class BindingViewHolder  extends RecyclerView.ViewHolder {
    public BindingViewHolder(ProductItemBinding2 binding) {
        super(binding.getRoot());
        // Java requires the super call first, so binding.getRoot() runs before this null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
