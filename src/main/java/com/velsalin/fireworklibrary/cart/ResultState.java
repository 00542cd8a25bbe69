/*
 * Abstract base for the result states; subclasses reach the private constructor through the marker
 * overload.
 */
package com.velsalin.fireworklibrary.cart;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ResultState {
    private ResultState() {}

    public ResultState(DefaultConstructorMarker marker) {
        this();
    }
}
