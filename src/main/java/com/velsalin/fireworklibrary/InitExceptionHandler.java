package com.velsalin.fireworklibrary;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class InitExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Initializes this instance of SDK exception handler with the given parameters.
     */
    public InitExceptionHandler(CoroutineContext.Key<?> key) {
        super(key);
    }

    /**
     * Handles an exception thrown by a coroutine in the given [context]
     * that was not handled otherwise.
     *
     * See [CoroutineExceptionHandler] for additional details.
     */
    @Override
    public void handleException(@NotNull CoroutineContext context, @NotNull Throwable exception) {
        // A null exception message is reported as the text "null". The status goes out before the
        // log line and the follow-up coroutine.
        FwSDK.INSTANCE.notifyStatus(SdkState.InitializationFailed,String.valueOf(exception.getMessage()));
        Log.v("ErrorLog", exception.toString());
       // Receives a new FwSDK.ExceptionHandlerCoroutine after the failure has been reported and
       // logged.
       kotlinx.coroutines.i_2.d(FwSDK.INSTANCE,null,null,
               new FwSDK.ExceptionHandlerCoroutine(null), 3, null);
    }
}
