/*
 * Three orientation options, horizontal, vertical and grid, each mapped to an integer code that
 * getValue returns.
 */
package com.velsalin.fireworklibrary.model;

public enum Orientation {
    HORIZONTAL(1, "horizontal"),
    VERTICAL(2, "vertical"),
    GRID(3, "grid");

    private final int value;

    Orientation(int value, String id) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
