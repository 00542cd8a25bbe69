package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.v2.DeviceInfo;
import com.velsalin.fireworklibrary.v2.LoginState;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class NetworkExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Initializes this instance of SDK exception handler with the given parameters.
     */
    public NetworkExceptionHandler(CoroutineContext.Key<?> key) {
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
        // Logs first, then reports LoginFailed with the exception text to the error listener.
        DeviceInfo.INSTANCE.log("e","ErrorLog", Intrinsics.stringPlus(" network connection error: ",exception), false);
        FwSDK.ErrorListener listener = FwSDK.INSTANCE.getErrorListener();
        // With no error listener registered, the failure is only logged.
        if(listener!=null) {
            listener.onError(LoginState.LoginFailed,exception.toString());
        }

    }
}
