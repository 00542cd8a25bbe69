/*
 * Wraps the root view of a BannerBinding as a RecyclerView row. It does not keep the binding
 * itself.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.binding.BannerBinding;

public final class FooterBindingViewHolder  extends RecyclerView.ViewHolder {


    public FooterBindingViewHolder(BannerBinding binding) {
        super(binding.getRoot());
        // Java requires the super call first, so binding.getRoot() runs before this null check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(binding, "binding");
    }

}
