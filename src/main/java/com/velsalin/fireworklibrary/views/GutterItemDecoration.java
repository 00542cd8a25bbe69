package com.velsalin.fireworklibrary.views;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.h_2;
import kotlin.y.d.t;

public final class GutterItemDecoration extends RecyclerView.o {
   private final int gutterSize;

   public GutterItemDecoration(int gutterSize) {
      this.gutterSize = gutterSize;
      h_2.a(PaintFactory.INSTANCE);
   }

   @Override
   public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.b0 state) {
      t.f(outRect, "outRect");
      t.f(view, "view");
      t.f(parent, "parent");
      t.f(state, "state");
      // Full gutter on each side and half above and below, so stacked items sit one gutter apart;
      // odd sizes round down, e.g. 5 gives 2.
      outRect.right = this.gutterSize;
      outRect.left = this.gutterSize;
      outRect.top = this.gutterSize/2;
      outRect.bottom = this.gutterSize/2;
   }
}
