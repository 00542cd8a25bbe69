/*
 * Gives each item equal left and right insets of half the space; top and bottom stay as
 * RecyclerView passes them.
 */
package com.velsalin.fireworklibrary.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the items of a horizontal feed: half the space on each side of every item.
 */
public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
   private final int space;

   public SpaceItemDecoration(int space) {
      this.space = space;
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      // Integer division: space 15 gives 7 per side, so neighbours sit 14 apart.
      outRect.left = this.space / 2;
      outRect.right = this.space / 2;
   }
}
