package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.v2.DeviceInfo;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class PixelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Initializes this instance of SDK exception handler with the given parameters.
     */
    public PixelExceptionHandler(CoroutineContext.Key<?> key) {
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

        // Only logs. Pixel failures in coroutines using this handler never reach the app.
        DeviceInfo.INSTANCE.log("e","ErrorLog", Intrinsics.stringPlus("pixel  ",exception), false);

    }
}
