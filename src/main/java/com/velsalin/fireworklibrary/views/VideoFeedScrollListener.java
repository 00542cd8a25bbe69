/*
 * Scroll listener that links a VideoFeedView's RecyclerView to its view model, autoplay and
 * thumbnail reporting. Each scroll-state change sends the last completely visible position to the
 * view model. Going idle runs handleScroll when autoplay is on, reports idle through
 * onLayoutScrolled and launches a ThumbnailReportDelay job stored on the view; any other state
 * cancels that job.
 */
package com.velsalin.fireworklibrary.views;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class VideoFeedScrollListener extends RecyclerView.OnScrollListener {
   private LinearLayoutManager layoutManager;
   final VideoFeedView videoFeedView;

   /**
    * The layout manager is captured once here; a missing manager, or one that is not a
    * LinearLayoutManager, leaves it null, and the steps needing it are skipped.
    */
   VideoFeedScrollListener(VideoFeedView view) {
      super();
      this.videoFeedView = view;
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
         int lastVisibleItemPosition = manager.findLastCompletelyVisibleItemPosition();
         this.videoFeedView.getViewModel().updateLastIndex(lastVisibleItemPosition);
      }

      // 0 is SCROLL_STATE_IDLE.
      if (newState == 0) {
         if (VideoFeedView.Companion.isAutoPlay(this.videoFeedView)) {
            VideoFeedView.Companion.handleScroll(this.videoFeedView, recyclerView);
         }

         LinearLayoutManager idleManager = this.layoutManager;
         if (idleManager != null) {
            this.videoFeedView.onLayoutScrolled(idleManager, false);
         }

         VideoFeedView view = this.videoFeedView;
         // The view itself is the coroutine scope; a new ThumbnailReportDelay is built for each
         // idle event, capturing the view and the RecyclerView.
         view.setReportThumbnailJob(BuildersKt.launch(view, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new ThumbnailReportDelay(view, recyclerView).run(continuation)));
      } else {
         kotlinx.coroutines.Job reportThumbnailJob = this.videoFeedView.getReportThumbnailJob();
         if (reportThumbnailJob != null) {
            reportThumbnailJob.cancel(null);
         }
      }

      // 1 is SCROLL_STATE_DRAGGING; settling, 2, only cancels the job.
      if (newState == 1) {
         LinearLayoutManager draggingManager = this.layoutManager;
         if (draggingManager != null) {
            this.videoFeedView.onLayoutScrolled(draggingManager, true);
         }
      }

   }

   @Override
   public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
      Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
      // Runs on every scroll callback, including the one RecyclerView sends with dx and dy of 0
      // after a layout changes the visible range.
      VideoFeedView.Companion.setActive(this.videoFeedView, true);
      // While isInitialLoad holds, scrolling itself triggers handleScroll; otherwise autoplay
      // reacts only when scrolling goes idle.
      if (VideoFeedView.Companion.isAutoPlay(this.videoFeedView) && VideoFeedView.Companion.isInitialLoad(this.videoFeedView)) {
         VideoFeedView.Companion.handleScroll(this.videoFeedView, recyclerView);
      }

      super.onScrolled(recyclerView, dx, dy);
   }

}
