/*
 * Lookup table indexed by FeedSourceType ordinal: DISCOVER maps to 1, CHANNEL to 2, PLAYLIST to 3,
 * and any other constant to 0, since the array is sized from values().
 */
package com.velsalin.fireworklibrary.views;

import com.velsalin.fireworklibrary.FeedSourceType;

public abstract class FeedTypeMapping {
   public static final int[] $SwitchMap$com$velsalin$fireworklibrary$FeedType;

   static {
      int[] mapping = new int[FeedSourceType.values().length];
      mapping[FeedSourceType.DISCOVER.ordinal()] = 1;
      mapping[FeedSourceType.CHANNEL.ordinal()] = 2;
      mapping[FeedSourceType.PLAYLIST.ordinal()] = 3;
      $SwitchMap$com$velsalin$fireworklibrary$FeedType = mapping;
   }
}
