/*
 * Holds one feed's items in insertion order, plus the set of ids already added, so subclasses can
 * drop repeats. Subclasses supply page loading and the feed's source type.
 */
package com.velsalin.fireworklibrary.views;

import com.velsalin.fireworklibrary.FeedSourceType;
import com.velsalin.fireworklibrary.model.Result2;

import java.util.ArrayList;
import java.util.HashSet;

import kotlin.coroutines.Continuation;

/**
 * Mutable buffer of feed items, kept in a LiveData.
 */
public abstract class FeedBuffer<T> {

    /**
     * Only read back through getCapacity; nothing here limits the list's size by it.
     */
    private final int capacity;
    private final ArrayList<T> items;
    private final HashSet<String> seenIds;

    public FeedBuffer(int capacity) {
        this.capacity = capacity;
        items = new ArrayList<>();
        seenIds = new HashSet<>();
    }

    public final int getSize() {
        return items.size();
    }

    public final int getCapacity() {
        return capacity;
    }

    /**
     * Returns the live list, not a copy: FeedMerger changes it directly, so it must stay in step
     * with seenIds.
     */
    public final ArrayList<T> getItems() {
        return items;
    }

    public final HashSet<String> getSeenIds() {
        return seenIds;
    }

    /**
     * Kotlin suspend signature seen from Java: the return is either the Result2 or the coroutine
     * suspension marker.
     */
    public abstract Object loadPage(int page, Continuation<? super Result2<? extends T>> continuation);

    public abstract FeedSourceType getFeedType();
}
