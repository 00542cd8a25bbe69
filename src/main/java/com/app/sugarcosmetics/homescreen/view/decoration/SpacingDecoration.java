/*
 * Gives every row, the first included, a ten_dp top offset resolved once in the constructor. The
 * list therefore opens with one gap, rows sit one gap apart, and nothing is added below the last
 * row.
 */
package com.app.sugarcosmetics.homescreen.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Spaces the rows of the More menu: ten_dp above each row.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(Context context) {
        this.space = context.getResources().getDimensionPixelSize(R.dimen.ten_dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = space;
    }
}
