/*
 * Adds a gap after every RecyclerView item: the superclass call first zeroes all four offsets,
 * then only the right edge is set from the dimen_twenty resource.
 */
package com.app.sugarcosmetics.razorpay;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

import org.jetbrains.annotations.NotNull;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(@NotNull Rect outRect, @NotNull View view, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // getDimensionPixelSize converts the dimension to whole pixels for the current screen
        // density.
        outRect.right = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_twenty);
    }
}
