/*
 * Gives every address card a bottom inset during RecyclerView layout.
 */
package com.app.sugarcosmetics.mycartscreen.itemdecoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Spaces the saved addresses of the checkout screen: ten_dp below each card.
 */
public final class AddressItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Left, top and right stay zero from the superclass. The last card is spaced too, and the
        // size is rounded to whole pixels.
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.ten_dp);
    }
}
