/*
 * Holder that wraps a container view and keeps the same view in a private final field next to
 * itemView.
 */
package com.app.sugarcosmetics.razorpay;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public final class ViewContainerViewHolder extends RecyclerView.ViewHolder {

    private final View view ;
    public ViewContainerViewHolder(@NotNull View view) {
      super(view);
      this.view = view;
    }
}
