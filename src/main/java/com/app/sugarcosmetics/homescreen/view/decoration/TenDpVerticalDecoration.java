/*
 * Gives every item a ten_dp inset above and below. Because both sides are padded, two consecutive
 * items in a vertical list end up two ten_dp apart. There is ten_dp before the first item and
 * ten_dp after the last.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class TenDpVerticalDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.ten_dp);
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.ten_dp);
    }
}
