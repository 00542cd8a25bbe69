/*
 * Observer that installs each emitted layout manager on the FeedView's RecyclerView and adds
 * spacing to match it. Grid managers get GridSpacingItemDecoration with the view model's column
 * count and one gutter of side padding. Horizontal linear managers get SpaceItemDecoration and two
 * gutters of side padding, while vertical ones get GutterItemDecoration and one gutter of top and
 * bottom padding.
 */
package com.velsalin.fireworklibrary.views;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerLayoutObserver<T> implements Observer<T> {
   final FeedView feedView;

   public RecyclerLayoutObserver(FeedView view) {
      this.feedView = view;
   }

   @Override
   public final void onChanged(T value) {
      RecyclerView.LayoutManager layoutManager = (RecyclerView.LayoutManager)value;
      RecyclerView recyclerView = this.feedView.getRecyclerView();
      if (recyclerView != null) {
         recyclerView.setLayoutManager(layoutManager);
         if (layoutManager instanceof GridLayoutManager) {
            // With a gutter of 8, the grid decoration gets spacing 16 and the list gets 8 of left
            // and right padding.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(((FeedViewModel)this.feedView.getViewModel()).getGridColumns(), this.feedView.getGutterSpace() * 2));
            recyclerView.setPadding(this.feedView.getGutterSpace(), recyclerView.getPaddingTop(), this.feedView.getGutterSpace(), recyclerView.getPaddingBottom());
         } else {
            int gutter = this.feedView.getGutterSpace();
            // Any non-grid manager is cast to LinearLayoutManager, so another type throws
            // ClassCastException; orientation 0 is horizontal.
            if (((LinearLayoutManager)layoutManager).getOrientation() == 0) {
               if (this.feedView.getRecyclerView() != null) {
                  recyclerView.addItemDecoration(new SpaceItemDecoration(this.feedView.getGutterSpace() * 2));
                  int padding = gutter * 2;
                  recyclerView.setPadding(padding, recyclerView.getPaddingTop(), padding, recyclerView.getPaddingBottom());
               }
            } else {
               recyclerView.addItemDecoration(new GutterItemDecoration(this.feedView.getGutterSpace() * 2));
               recyclerView.setPadding(recyclerView.getPaddingLeft(), gutter, recyclerView.getPaddingRight(), gutter);
            }
         }

      }

   }
}
