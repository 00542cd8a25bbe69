package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Top and bottom both use dimen_vertical_space_new, so neighbours are twice that apart and the
 * first and last items get it once.
 */
public final class VerticalSpaceNewDecoration extends RecyclerView.ItemDecoration {

    @Override
    public  void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.y.d.t.f(outRect, "outRect");
        kotlin.y.d.t.f(view, "view");
        kotlin.y.d.t.f(parent, "parent");
        kotlin.y.d.t.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space_new);
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space_new);
    }
}
