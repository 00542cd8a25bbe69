/*
 * Spaces items with eight_dp on the left and right and ten_dp on top. Only the one adapter
 * position given to the constructor also gets a ten_dp bottom inset. This adds space beneath that
 * single item. If null is passed, no item gets a bottom inset.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class PositionSpacingDecoration extends RecyclerView.ItemDecoration {

    /**
     * Adapter position that receives the extra bottom inset. It may be null.
     */
    private final Integer position;


    public PositionSpacingDecoration(Integer position) {
        this.position = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = view.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        outRect.right = view.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        outRect.top = view.getResources().getDimensionPixelSize(R.dimen.ten_dp);

        int itemPosition = parent.getChildAdapterPosition(view);
        // itemPosition == position unboxes the Integer. The null test has to come first, or a null
        // position would throw a NullPointerException.
        if (position != null && itemPosition == position) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.ten_dp);
        }
    }
}
