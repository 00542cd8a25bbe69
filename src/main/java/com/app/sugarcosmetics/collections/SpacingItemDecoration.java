/*
 * Gives each grid item a 20-pixel top gap and side gaps chosen by whether its adapter position is
 * even or odd.
 */
package com.app.sugarcosmetics.collections;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);

        // This can be RecyclerView.NO_POSITION (-1). Then -1 % 2 is -1, so the item falls into the
        // odd branches.
        int position = parent.getChildAdapterPosition(view);

        outRect.top = 20;
        // Even positions get 20 left and 10 right. Odd positions, for example 3, get 10 left and
        // 20 right. In two columns this yields 20 between neighbours and 20 at both outer edges.
        if(position % 2 == 0){
            outRect.right = 10;
        }
        else{
            outRect.right =20;
        }
        if(position % 2 == 0){
            outRect.left = 20;
        }
        else{
            outRect.left =10;
        }
    }
}
