/*
 * Pads every item with dimen_vertical_space_new on both top and bottom. In a vertical list, two
 * adjacent items therefore end up twice that dimension apart. Changing the resource value changes
 * every gap at once.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class VerticalSpaceNewDecoration extends RecyclerView.ItemDecoration {

    @Override
    public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space_new);
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space_new);
    }
}
