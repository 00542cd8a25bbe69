/*
 * Abstract generic base; subclasses construct it through the public marker constructor, passing
 * null.
 */
package com.velsalin.fireworklibrary.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class Result2<T> {
    private Result2() {
    }

    public Result2(DefaultConstructorMarker marker) {
        this();
    }
}
