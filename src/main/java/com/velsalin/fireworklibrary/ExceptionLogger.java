/*
 * Coroutine exception handler that writes each failure it receives to the verbose log; the key is
 * given by the caller, and VideoEventSender passes CoroutineExceptionHandler.Key so coroutines
 * find it in their context.
 */
package com.velsalin.fireworklibrary;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class ExceptionLogger extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public ExceptionLogger(CoroutineContext.Key<?> key) {
        super(key);
    }

    @Override
    public void handleException(CoroutineContext context, Throwable exception) {
        // stringPlus appends the exception's toString to the fixed prefix.
        Log.v("NabooTrackingLog", Intrinsics.stringPlus(" Failed -  ", exception));
    }
}
