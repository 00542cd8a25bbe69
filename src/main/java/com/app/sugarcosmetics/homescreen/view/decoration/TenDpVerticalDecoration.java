package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Adds ten_dp above and below every item, so neighbours end up two gaps apart while the list ends
 * get one.
 */
public final class TenDpVerticalDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.y.d.t.f(outRect, "outRect");
        kotlin.y.d.t.f(view, "view");
        kotlin.y.d.t.f(parent, "parent");
        kotlin.y.d.t.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = view.getContext().getResources().getDimensionPixelSize(R.dimen.ten_dp);
        outRect.bottom = view.getContext().getResources().getDimensionPixelSize(R.dimen.ten_dp);
    }
}
