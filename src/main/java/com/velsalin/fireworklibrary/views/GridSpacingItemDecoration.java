/*
 * Gives each RecyclerView item side insets of half the spacing and a full spacing below. Only the
 * first headerCount positions also get a top inset, so the leading row is set off from the edge.
 */
package com.velsalin.fireworklibrary.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;

public final class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int headerCount;
    private final int spacing;

    public GridSpacingItemDecoration(int headerCount, int spacing) {
        this.headerCount = headerCount;
        this.spacing = spacing;
        LazyKt.lazy(BlackPaintSupplier.INSTANCE);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        outRect.bottom = spacing;
        // Halves on each side add up to one full gap between neighbours; e.g. spacing 16 gives 8 +
        // 8.
        outRect.right = spacing / 2;
        outRect.left = spacing / 2;
        if (position < headerCount) {
            outRect.top = spacing;
        } else {
            outRect.top = 0;
        }
    }
}
