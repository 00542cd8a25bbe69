/*
 * Gives every item dimen_vertical_space above and below. Both sides are padded on each item, so in
 * a vertical list two consecutive items are separated by twice that dimension. The first and last
 * items get a single dimension toward the list's edges.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {



    @Override
    public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        parent.getChildAdapterPosition(view);
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space);
        outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space);


    }
}
