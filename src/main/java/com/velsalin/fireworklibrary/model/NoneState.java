/*
 * Second singleton Result2 case, built once statically and reached through instance.
 */
package com.velsalin.fireworklibrary.model;

public final class NoneState extends Result2 {
    public static final NoneState instance;

    private NoneState() {
        super(null);
    }

    static {
        NoneState state = new NoneState();
        instance = state;
    }
}
