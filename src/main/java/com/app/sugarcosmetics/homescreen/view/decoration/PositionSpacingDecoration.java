package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Every item gets the eight_dp dimension on both sides and ten_dp above. Only the item at the
 * given adapter position also gets ten_dp below.
 */
public final class PositionSpacingDecoration extends RecyclerView.ItemDecoration {

    private final Integer position;


    public PositionSpacingDecoration(Integer position) {
        this.position = position;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.y.d.t.f(outRect, "outRect");
        kotlin.y.d.t.f(view, "view");
        kotlin.y.d.t.f(parent, "parent");
        kotlin.y.d.t.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.left = view.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        outRect.right = view.getResources().getDimensionPixelSize(R.dimen.eight_dp);
        outRect.top = view.getResources().getDimensionPixelSize(R.dimen.ten_dp);

        int itemPosition = parent.getChildAdapterPosition(view);
        // A null position means no item gets the bottom gap. The null check must come first,
        // because comparing a null Integer with an int unboxes it and throws.
        if (position != null && itemPosition == position) {
            outRect.bottom = view.getResources().getDimensionPixelSize(R.dimen.ten_dp);
        }
    }
}
