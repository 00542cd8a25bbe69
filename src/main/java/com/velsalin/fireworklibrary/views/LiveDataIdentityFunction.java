package com.velsalin.fireworklibrary.views;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;

/**
 * Identity function that returns the given LiveData unchanged.
 */
public final class LiveDataIdentityFunction<I, O> implements Function {
    @Override
    public final LiveData apply(Object input) {
        // Throws ClassCastException if the input is not a LiveData.
        return (LiveData) input;
    }
}
