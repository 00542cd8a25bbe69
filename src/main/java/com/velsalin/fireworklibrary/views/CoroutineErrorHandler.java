package com.velsalin.fireworklibrary.views;

import kotlin.w.a;
import kotlin.w.o;
import kotlin.w.q;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends a implements CoroutineExceptionHandler {
   public CoroutineErrorHandler(o key) {
      super(key);
   }

   @Override
   public void handleException(q context, Throwable exception) {
   }
}
