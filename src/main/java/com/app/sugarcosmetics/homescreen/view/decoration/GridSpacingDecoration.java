/*
 * Spreads a fixed spacing across the columns of a grid so that every column ends up the same
 * width. It works out each item's column from its adapter position modulo the span count. Then it
 * splits the spacing between the item's left and right sides. With includeEdge set, the outer
 * edges of the grid also get the full spacing. Without it, only the gaps between items do.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");

        // With a layout manager that is not a GridLayoutManager, outRect is left exactly as passed
        // in.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
            kotlin.jvm.internal.Intrinsics.checkNotNull(layoutManager);
            int spanCount = layoutManager.getSpanCount();

            int position = parent.getChildAdapterPosition(view); // item position
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 and 3 spans, columns 0, 1 and 2 get left/right insets of 30/10,
                // 20/20 and 10/30. Neighbours then add up to 30, and both outer edges are 30.
                // Integer division can leave a one-pixel remainder when spacing is not a multiple
                // of spanCount.
                outRect.left = spacing - column * spacing / spanCount;
                outRect.right = (column + 1) * spacing / spanCount;

                // Only the first row gets a top inset. Every row gets a bottom inset, so rows are
                // separated by exactly one spacing.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // With spacing 30 and 3 spans, the left/right insets are 0/20, 10/10 and 20/0.
                // Neighbours still add up to 30, and the outer edges get nothing.
                outRect.left = column * spacing / spanCount;
                outRect.right = spacing - (column + 1) * spacing / spanCount;
                // Every row except the first gets a top inset, so there is no gap above the grid.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }
}
