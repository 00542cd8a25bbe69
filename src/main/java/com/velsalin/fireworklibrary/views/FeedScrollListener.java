/*
 * Scroll listener that ties a FeedView's RecyclerView to its view model and thumbnail reporting.
 * Every scroll-state change sends the last completely visible position to the view model, and the
 * idle and dragging states are also reported to the view through onLayoutScrolled. Going idle
 * launches a thumbnail-report coroutine in the view's own scope and stores its job on the view;
 * any other state cancels the stored job.
 */
package com.velsalin.fireworklibrary.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FeedScrollListener extends RecyclerView.OnScrollListener {
   private LinearLayoutManager layoutManager;
   final FeedView feedView;

   /**
    * The layout manager is read once here; if the RecyclerView or its manager is missing, or the
    * manager is not a LinearLayoutManager, the field stays null and the steps that need it are
    * skipped.
    */
   FeedScrollListener(FeedView view) {
      super();
      this.feedView = view;
      RecyclerView recyclerView = view.getRecyclerView();
      RecyclerView.LayoutManager manager;
      if (recyclerView == null) {
         manager = null;
      } else {
         manager = recyclerView.getLayoutManager();
      }

      LinearLayoutManager linearManager;
      if (manager instanceof LinearLayoutManager) {
         linearManager = (LinearLayoutManager)manager;
      } else {
         linearManager = null;
      }

      this.layoutManager = linearManager;
   }

   @Override
   public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      super.onScrollStateChanged(recyclerView, newState);
      LinearLayoutManager manager = this.layoutManager;
      if (manager != null) {
         // This is RecyclerView.NO_POSITION, -1, when no item is fully visible, and it is passed
         // on as is.
         int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
         ((FeedViewModel)this.feedView.getViewModel()).updateLastIndex(lastVisibleItemPosition);
      }

      // 0 is SCROLL_STATE_IDLE.
      if (newState == 0) {
         LinearLayoutManager idleManager = this.layoutManager;
         if (idleManager != null) {
            this.feedView.onLayoutScrolled(idleManager, false);
         }

         FeedView view = this.feedView;
         view.setReportThumbnailJob(BuildersKt.launch(view, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ReportThumbnailCoroutineKt.reportThumbnailCoroutine(view, recyclerView, continuation)));
      } else {
         kotlinx.coroutines.Job reportThumbnailJob = this.feedView.getReportThumbnailJob();
         if (reportThumbnailJob != null) {
            reportThumbnailJob.cancel(null);
         }
      }

      // 1 is SCROLL_STATE_DRAGGING; settling, 2, only cancels the job.
      if (newState == 1) {
         LinearLayoutManager draggingManager = this.layoutManager;
         if (draggingManager != null) {
            this.feedView.onLayoutScrolled(draggingManager, true);
         }
      }

   }
}
