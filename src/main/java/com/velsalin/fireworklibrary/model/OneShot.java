/*
 * Holds a value that consume hands out only on its first call, returning null afterwards, while
 * getValue returns it every time.
 */
package com.velsalin.fireworklibrary.model;

public class OneShot<T> {
    private boolean consumed;
    private final T value;

    public OneShot(T value) {
        this.value = value;
    }

    public final T consume() {
        T result;
        if (this.consumed) {
            result = null;
        } else {
            this.consumed = true;
            result = this.value;
        }

        return result;
    }

    public final T getValue() {
        return this.value;
    }
}
