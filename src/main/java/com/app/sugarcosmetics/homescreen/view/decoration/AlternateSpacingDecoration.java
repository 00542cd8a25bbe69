/*
 * Sets the spacing around every item in a RecyclerView list. Each item gets a ten_dp gap above and
 * below, a fixed 60-pixel inset on the left and no inset on the right. RecyclerView calls
 * getItemOffsets for each child during layout and adds the four sides of outRect around that
 * child.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class AlternateSpacingDecoration extends RecyclerView.ItemDecoration {

    public AlternateSpacingDecoration(Integer position) {
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        int itemPosition = parent.getChildAdapterPosition(view);

        // getDimensionPixelSize rounds to whole pixels, while the bottom edge uses
        // getDimensionPixelOffset, which truncates. So on some densities the top gap can be one
        // pixel larger than the bottom gap.
        outRect.top = view.getResources().getDimensionPixelSize(R.dimen.ten_dp);
        if (itemPosition % 2 == 0) {
            outRect.right = 0;
        } else {
           outRect.right = 0;
        }
        if (itemPosition % 2 != 0) {
            // 60 is a raw pixel count and is not scaled by screen density, so the inset looks
            // narrower on denser screens.
            outRect.left = 60;
        } else {
           outRect.left = 60;
        }
        outRect.bottom = view.getResources().getDimensionPixelOffset(R.dimen.ten_dp);
    }
}
