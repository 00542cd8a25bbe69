/*
 * State holder for PlaylistVideoFeed.getFeed, per its annotation, keeping an argument, the last
 * result and a label. j stores its result, ORs Integer.MIN_VALUE into the label and calls
 * PlaylistVideoFeed.fetchFeedFor with this feed, null, null, 0 and itself.
 */
package com.velsalin.fireworklibrary.views;

import kotlin.w.g_2;
import kotlin.w.t.a.d;
import kotlin.w.t.a.f_2;

@f_2(
   c = "com.velsalin.fireworklibrary.views.PlaylistVideoFeed",
   f = "PlaylistVideoFeed.kt",
   l = {19},
   m = "getFeed"
)
final class PlaylistVideoFeedContinuation extends d {
   Object argument;
   Object result;
   int label;
   final PlaylistVideoFeed feed;

   PlaylistVideoFeedContinuation(PlaylistVideoFeed feed, g_2<? super PlaylistVideoFeedContinuation> completion) {
      super((g_2) completion);
      this.feed = feed;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PlaylistVideoFeed.fetchFeedFor(this.feed, null, null, 0, this);
   }
}
