package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Fixed 20 px gaps, one before the first item and one after every item, so neighbours sit 20 px
 * apart.
 */
public final class EdgeSpacingDecoration extends RecyclerView.ItemDecoration {


    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.y.d.t.f(outRect, "outRect");
        kotlin.y.d.t.f(view, "view");
        kotlin.y.d.t.f(parent, "parent");
        kotlin.y.d.t.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = 20;
        }
        outRect.right = 20;
    }
}
