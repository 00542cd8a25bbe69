/*
 * Gives every product row a bottom inset during RecyclerView layout.
 */
package com.app.sugarcosmetics.mycartscreen.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Spaces the bag's products on the checkout screen: five_dp below each row.
 */
public final class ProductItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Left, top and right stay zero from the superclass. The last row is spaced too, and the
        // size is rounded to whole pixels.
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.five_dp);
    }
}
