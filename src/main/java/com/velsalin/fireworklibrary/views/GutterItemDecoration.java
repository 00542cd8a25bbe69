/*
 * Item decoration that gives each item the full gutter on its left and right and half of it above
 * and below.
 */
package com.velsalin.fireworklibrary.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class GutterItemDecoration extends RecyclerView.ItemDecoration {
   private final int gutterSize;

   public GutterItemDecoration(int gutterSize) {
      this.gutterSize = gutterSize;
      LazyKt.lazy(BlackPaintSupplier.INSTANCE);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
      Intrinsics.checkNotNullParameter(outRect, "outRect");
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(state, "state");
      outRect.right = this.gutterSize;
      outRect.left = this.gutterSize;
      // Integer division drops odd pixels: gutterSize 10 gives 10, 10, 5 and 5, and gutterSize 7
      // gives 7, 7, 3 and 3.
      outRect.top = this.gutterSize/2;
      outRect.bottom = this.gutterSize/2;
   }
}
