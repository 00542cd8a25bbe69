package com.velsalin.fireworklibrary.views;

import kotlin.y.d.l;

public final class ViewUtils {
   private ViewUtils() {
   }

   /**
    * Public constructor that ignores marker and delegates to the private one.
    */
   public ViewUtils(l marker) {
      this();
   }
}
