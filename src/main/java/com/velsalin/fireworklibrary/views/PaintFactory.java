package com.velsalin.fireworklibrary.views;

import android.graphics.Paint;

import kotlin.y.c.a;
import kotlin.y.d.u;

final class PaintFactory extends u<Paint> implements a<Paint> {
   public static final PaintFactory INSTANCE = new PaintFactory();

   PaintFactory() {
      super(0);
   }

   @Override
   public final Paint invoke() {
      Paint paint = new Paint();
      // As an ARGB int, -16777216 equals 0xFF000000, fully opaque black.
      paint.setColor(-16777216);
      return paint;
   }
}
