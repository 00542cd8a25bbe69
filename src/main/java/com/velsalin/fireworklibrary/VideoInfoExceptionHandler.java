package com.velsalin.fireworklibrary;

import com.velsalin.fireworklibrary.v2.DeviceInfo;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.NotNull;

public final class VideoInfoExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    /**
     * Initializes this instance of SDK exception handler with the given parameters.
     */
    public VideoInfoExceptionHandler(CoroutineContext.Key<?> key) {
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

        // Logs a fixed message only. The exception itself is neither included in the log nor
        // passed on.
        DeviceInfo.INSTANCE.log("e","ErrorLog", " naboo getting video info ", false);

    }
}
