/*
 * Coroutine exception handler registered under whatever key is passed in; handleException does
 * nothing, so exceptions handed to it are neither logged nor rethrown.
 */
package com.velsalin.fireworklibrary.views;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
   public CoroutineErrorHandler(CoroutineContext.Key<?> key) {
      super(key);
   }

   @Override
   public void handleException(CoroutineContext context, Throwable exception) {
   }
}
