/*
 * State holder for PlaylistGroupFeed.getFeed, per its annotation, keeping an argument, the last
 * result and a label. j stores its result, sets the label's sign bit (for example, 1 becomes
 * -2147483647) and calls PlaylistGroupFeed.fetchFeedFor with this feed, null, 0 and itself.
 */
package com.velsalin.fireworklibrary.views;

import kotlin.w.g_2;
import kotlin.w.t.a.d;
import kotlin.w.t.a.f_2;

@f_2(
   c = "com.velsalin.fireworklibrary.views.PlaylistGroupFeed",
   f = "PlaylistGroupFeed.kt",
   l = {22},
   m = "getFeed"
)
final class PlaylistGroupFeedContinuation extends d {
   Object argument;
   Object result;
   int label;
   final PlaylistGroupFeed feed;

   PlaylistGroupFeedContinuation(PlaylistGroupFeed feed, g_2<? super PlaylistGroupFeedContinuation> completion) {
      super((g_2) completion);
      this.feed = feed;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return PlaylistGroupFeed.fetchFeedFor(this.feed, null, 0, this);
   }
}
