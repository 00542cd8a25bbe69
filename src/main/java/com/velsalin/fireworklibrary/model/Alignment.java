/*
 * Two alignment options, each mapped to an integer code returned by getValue.
 */
package com.velsalin.fireworklibrary.model;

public enum Alignment {
    ALIGN_BOTTOM(1, "alignBottom"),
    BELOW(2, "below");

    private final int value;

    Alignment(int value, String id) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
