/*
 * Immutable value type for one playlist entry: an id, a name, a thumbnail URL and an integer
 * content id. Equality and hashing cover all four fields.
 */
package com.velsalin.fireworklibrary.model;

import android.view.View;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @suppress
 */
public final class PlaylistItem {
    private final String id;
    private final String name;
    private final String thumbnailUrl;
    private final int contentId;

    public final int getContentId() {
        return this.contentId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getThumbnailUrl() {
        return this.thumbnailUrl;
    }

    public PlaylistItem(String id, String name, String thumbnailUrl, int contentId) {
        super();
        this.id = id;
        this.name = name;
        this.thumbnailUrl = thumbnailUrl;
        this.contentId = contentId;
    }

    // Default-argument constructor: bit 8 of the mask means a new view id is used as content id
    public PlaylistItem(String id, String name, String thumbnailUrl, int contentId, int mask, DefaultConstructorMarker marker) {
        // View.generateViewId returns a fresh id on each call, so two items built this way with
        // identical strings are not equal.
        this(id, name, thumbnailUrl, (mask & 8) != 0 ? View.generateViewId() : contentId);
    }

    @Override
    public String toString() {
        return "PlaylistItem(id=" + this.id + ", name=" + this.name + ", thumbnailUrl=" + this.thumbnailUrl + ", contentId=" + this.contentId + ")";
    }

    @Override
    public int hashCode() {
        // Dereferences id, name and thumbnailUrl directly, so each must be non-null. Truncating
        // the long math to int gives the same result as int overflow. For example, hashes 97, 98
        // and 99 with contentId 1 give 97*31+98=3105, then 3105*31+99=96354, then
        // 96354*31+1=2986975.
        long result = this.id.hashCode();
        result = 31L * result + this.name.hashCode();
        result = 31L * result + this.thumbnailUrl.hashCode();
        return ((int) result) * 31 + this.contentId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PlaylistItem)) {
            return false;
        } else {
            PlaylistItem that = (PlaylistItem) other;
            // Intrinsics.areEqual treats two nulls as equal and compares any other values with
            // equals.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.thumbnailUrl, that.thumbnailUrl)) {
                return false;
            } else {
                return this.contentId == that.contentId;
            }
        }
    }
}
