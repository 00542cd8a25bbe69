/*
 * Spaces items in a row using the dimen_horizontal_space resource. The item at adapter position 0
 * gets that dimension on its left, and every item gets it on its right. This gives one equal gap
 * before the first item and between each pair of neighbours.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class HorizontalSpacingDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // A left inset on every item would double the gap between neighbours. So only the first
        // item gets one, to match the right insets that come after it.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_horizontal_space);
        }
        outRect.right = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_horizontal_space);
    }
}
