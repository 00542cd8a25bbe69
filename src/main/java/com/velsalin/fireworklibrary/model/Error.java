/*
 * Carries a request's failure text as a Result2; null goes to the base constructor and the message
 * is stored unchanged.
 */
package com.velsalin.fireworklibrary.model;

/**
 * A failed feed request, with the server's message (empty when there was none).
 */
public final class Error<T> extends Result2<T> {
    private final String message;

    public Error(String message) {
        super(null);
        this.message = message;
    }

    public final String getMessage() {
        return message;
    }
}
