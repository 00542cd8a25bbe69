package com.velsalin.fireworklibrary.views;

import com.velsalin.fireworklibrary.FeedType;

public abstract class FeedTypeMapping {
   public static final int[] $SwitchMap$com$velsalin$fireworklibrary$FeedType;

   static {
      // Indexed by ordinal; any type besides the three listed maps to 0.
      int[] mapping = new int[FeedType.values().length];
      mapping[FeedType.DISCOVER.ordinal()] = 1;
      mapping[FeedType.CHANNEL.ordinal()] = 2;
      mapping[FeedType.PLAYLIST.ordinal()] = 3;
      $SwitchMap$com$velsalin$fireworklibrary$FeedType = mapping;
   }
}
