/*
 * Shared no-argument function whose invoke builds a new Paint on each call, colored -16777216,
 * which is 0xFF000000, opaque black.
 */
package com.velsalin.fireworklibrary.views;

import android.graphics.Paint;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaintFactory extends Lambda<Paint> implements Function0<Paint> {
   public static final PaintFactory INSTANCE = new PaintFactory();

   PaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      Paint paint = new Paint();
      paint.setColor(-16777216);
      return paint;
   }
}
