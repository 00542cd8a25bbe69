package com.app.sugarcosmetics.homescreen.view.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.y.d.t;

/**
 * A plain holder that only keeps the row's root view.
 */
public final class GenericViewHolder extends RecyclerView.e0 {

    private final View rootView;

    public GenericViewHolder(View view) {
        super(view);
        t.f(view, "view");
        rootView = view;
    }
}
