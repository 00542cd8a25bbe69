/*
 * Logging entry points that discard their messages, plus one shared TrackingRequests instance.
 */
package com.velsalin.fireworklibrary.network;

public abstract class LogHelper {

    // No-op.
    public static final void logDebug(final String message) {
    }

    // No-op.
    public static final void logError(final String message) {
    }

    public static final TrackingRequests companion = new TrackingRequests();
}
