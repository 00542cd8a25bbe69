/*
 * Singleton Result2 case created once in the static block and shared through instance.
 */
package com.velsalin.fireworklibrary.model;

public final class EmptyState extends Result2 {
    public static final EmptyState instance;

    private EmptyState() {
        super(null);
    }

    static {
        EmptyState state = new EmptyState();
        instance = state;
    }
}
