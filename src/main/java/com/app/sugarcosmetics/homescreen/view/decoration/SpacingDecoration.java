package com.app.sugarcosmetics.homescreen.view.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.app.sugarcosmetics.R;

/**
 * Puts dimen_vertical_space between the rows of a vertical list, none above the first.
 */
public final class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacingDecoration(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.dimen_vertical_space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
