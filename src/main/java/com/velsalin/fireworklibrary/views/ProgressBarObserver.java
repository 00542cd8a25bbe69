/*
 * Observer that shows the FeedView's progress bar (VISIBLE, 0) for true and hides it (GONE, 8) for
 * false; nothing happens if the view has no progress bar.
 */
package com.velsalin.fireworklibrary.views;

import android.view.View;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

public final class ProgressBarObserver<T> implements Observer<T> {
   final FeedView feedView;

   public ProgressBarObserver(FeedView view) {
      this.feedView = view;
   }

   @Override
   public final void onChanged(T value) {
      Boolean show = (Boolean)value;
      View progressBar = this.feedView.getProgressBar();
      if (progressBar != null) {
         Intrinsics.checkNotNullExpressionValue(show, "show");
         progressBar.setVisibility(show.booleanValue() ? 0 : 8);
      }

   }
}
