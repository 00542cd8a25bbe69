package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Ten_dp on the right, top and bottom of every item, and on the left of the first item only.
 */
public final class EdgeInsetDecoration extends RecyclerView.ItemDecoration {
    private Integer lastIndex;

    public EdgeInsetDecoration(Integer lastIndex) {
        this.lastIndex =lastIndex;
        // A null count stays null. Otherwise it is stored one lower, so 5 becomes 4.
        this.lastIndex = lastIndex == null ? null: lastIndex-1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.y.d.t.f(outRect, "outRect");
        kotlin.y.d.t.f(view, "view");
        kotlin.y.d.t.f(parent, "parent");
        kotlin.y.d.t.f(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            // getDimension returns a float and the cast truncates it, unlike
            // getDimensionPixelSize, which rounds.
            outRect.left =(int) view.getResources().getDimension(R.dimen.ten_dp);
        }


         outRect.right = (int) view.getResources().getDimension(R.dimen.ten_dp);
        outRect.top = (int) view.getResources().getDimension(R.dimen.ten_dp);
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.ten_dp);
    }



}
