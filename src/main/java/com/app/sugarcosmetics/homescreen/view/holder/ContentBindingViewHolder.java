/*
 * Wraps the root view of a PromotionBinding as a RecyclerView row. It does not keep the binding
 * itself.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.PromotionBinding;

public final class ContentBindingViewHolder  extends RecyclerView.ViewHolder{

    public ContentBindingViewHolder(PromotionBinding binding) {
        super(binding.getRoot());
        // Java requires the super call first, so binding.getRoot() runs before this null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    }
}
