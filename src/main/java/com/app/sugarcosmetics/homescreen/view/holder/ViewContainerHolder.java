/*
 * Wraps a view as a RecyclerView row and keeps its own reference to that view. getItemView hands
 * back the same view that was passed to the constructor.
 */
package com.app.sugarcosmetics.homescreen.view.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewContainerHolder  extends RecyclerView.ViewHolder {
    /**
     * Points to the same view that is passed to super as the holder's itemView.
     */
    private View holderView;

    public ViewContainerHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        holderView = view;
    }

    public final View getItemView() {
        return holderView;
    }
}
