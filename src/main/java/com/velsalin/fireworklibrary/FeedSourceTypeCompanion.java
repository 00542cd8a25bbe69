/*
 * Scans FeedSourceType.values() in declaration order and returns the first type whose source id
 * equals the given number.
 */
package com.velsalin.fireworklibrary;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Looks a feed source type up by its numeric id, as the feedType XML attribute gives it.
 */
public final class FeedSourceTypeCompanion {
    /**
     * The marker parameter is never read.
     */
    public FeedSourceTypeCompanion(DefaultConstructorMarker marker) {
    }

    /**
     * An unknown id gives DISCOVER.
     */
    public final FeedSourceType fromValue(int value) {
        for (FeedSourceType type : FeedSourceType.values()) {
            // If two types shared an id, the one declared first would win.
            if (type.getSourceId() == value) return type;
        }
        return FeedSourceType.DISCOVER;
    }
}
