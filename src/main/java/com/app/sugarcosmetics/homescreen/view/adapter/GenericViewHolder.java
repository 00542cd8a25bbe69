/*
 * A minimal RecyclerView view holder that keeps the row view it was built with. The view is
 * checked for null after the superclass constructor runs.
 */
package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GenericViewHolder extends RecyclerView.ViewHolder {

    private final View rootView;

    public GenericViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        rootView = view;
    }
}
