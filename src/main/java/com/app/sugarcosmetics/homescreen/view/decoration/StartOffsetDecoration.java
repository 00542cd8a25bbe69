/*
 * Gives every item a right inset of dimen_horizontal_space. It pushes the item at adapter position
 * 0 in from the left by half the display width taken from the resources' DisplayMetrics. If no
 * metrics are available, the first item's left inset is not set.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class StartOffsetDecoration  extends RecyclerView.ItemDecoration{

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        // Left unassigned until the first-item branch sets it, either to half the width or to
        // null.
        Integer startOffset;

        int position = parent.getChildAdapterPosition(view);
        outRect.right =view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_horizontal_space);

        // the first item is pushed in by half the screen width
        if(position==0) {
            DisplayMetrics displayMetrics = view.getContext().getResources().getDisplayMetrics();
            if (displayMetrics == null) {
                startOffset = null;
            } else {
                // Integer division, so a width of 1080 pixels gives 540 and an odd width of 1081
                // also gives 540.
                startOffset =  displayMetrics.widthPixels / 2;
            }
            if(startOffset!=null) {
                outRect.left = startOffset;
            }
        }
    }
}
