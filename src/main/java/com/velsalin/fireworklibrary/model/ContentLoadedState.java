/*
 * Wraps a finished load's item list as a Result2, passing null to the base and storing the
 * caller's list itself.
 */
package com.velsalin.fireworklibrary.model;

import java.util.List;

/**
 * A loaded page of feed items.
 */
public final class ContentLoadedState<T> extends Result2<T> {
    private final List<T> items;

    public ContentLoadedState(List<T> items) {
        super(null);
        this.items = items;
    }

    public final List<T> getItems() {
        return items;
    }
}
