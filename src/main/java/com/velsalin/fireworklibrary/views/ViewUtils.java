/*
 * Class with no members; its only public constructor takes a marker and delegates to the private
 * one.
 */
package com.velsalin.fireworklibrary.views;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ViewUtils {
   private ViewUtils() {
   }

   public ViewUtils(DefaultConstructorMarker marker) {
      this();
   }
}
