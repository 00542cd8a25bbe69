/*
 * State holder for EventReportingHelper.prepare, keeping an argument, a spilled value, the last
 * result and a label; j stores its result and calls prepare again with null and itself.
 */
package com.velsalin.fireworklibrary.views;

import kotlin.w.g_2;
import kotlin.w.t.a.d;
import kotlin.w.t.a.f_2;

@f_2(
   c = "com.velsalin.fireworklibrary.views.EventReportingHelper",
   f = "EventReportingHelper.kt",
   l = {244, 248},
   m = "prepare"
)
final class EventReportingPrepareContinuation extends d {
   Object argument;
   Object spilledValue;
   Object result;
   int label;
   final EventReportingHelper helper;

   EventReportingPrepareContinuation(EventReportingHelper helper, g_2<? super EventReportingPrepareContinuation> completion) {
      super((g_2) completion);
      this.helper = helper;
   }

   @Override
   public final Object j(Object result) {
      this.result = result;
      // OR with Integer.MIN_VALUE sets only the sign bit and keeps the low bits: label 2 becomes
      // -2147483646.
      this.label |= Integer.MIN_VALUE;
      return this.helper.prepare(null, this);
   }
}
