/*
 * Sets the spacing around items in a RecyclerView. The item at adapter position 0 gets a ten_dp
 * left inset, and every item gets ten_dp on its right, top and bottom. So the space before the
 * first item and between neighbours is one ten_dp each. The constructor keeps a shifted copy of
 * the index passed in.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

public final class EdgeInsetDecoration extends RecyclerView.ItemDecoration {
    private Integer lastIndex;

    public EdgeInsetDecoration(Integer lastIndex) {
        this.lastIndex =lastIndex;
        // Overwrites the raw value just stored, keeping one less than the argument: 5 becomes 4,
        // and null stays null.
        this.lastIndex = lastIndex == null ? null: lastIndex-1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outRect, "outRect");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(parent, "parent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(state, "state");
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) == 0) {
            // getDimension returns a float, and the int cast drops the fraction: 10.5 pixels
            // becomes 10.
            outRect.left =(int) view.getResources().getDimension(R.dimen.ten_dp);
        }


         outRect.right = (int) view.getResources().getDimension(R.dimen.ten_dp);
        outRect.top = (int) view.getResources().getDimension(R.dimen.ten_dp);
        outRect.bottom = (int) view.getResources().getDimension(R.dimen.ten_dp);
    }



}
