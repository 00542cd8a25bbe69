/*
 * Holds one ad setup: an optional id, three integer timing settings and a required list of ad
 * tags, with value-based equality over all five fields. AdPlacements stores these objects under
 * placement names.
 */
package com.velsalin.fireworklibrary;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class AdConfig {
    private final String id;
    private final int videoInterval;
    private final int initialOffset;
    private final int refreshInterval;
    private final ArrayList<AdTag> adTags;

    /**
     * adTags must be non-null and is stored as given, not copied; id may be null, and the three
     * integers are taken without any range check.
     */
    public AdConfig(String id, int videoInterval, int initialOffset, int refreshInterval, ArrayList<AdTag> adTags) {
        Intrinsics.checkNotNullParameter(adTags, "adTags");
        this.id = id;
        this.videoInterval = videoInterval;
        this.initialOffset = initialOffset;
        this.refreshInterval = refreshInterval;
        this.adTags = adTags;
    }

    /**
     * Returns the stored list itself, so any change made through it is seen by every holder of
     * this config and alters equals and hashCode.
     */
    public final ArrayList<AdTag> getAdTags() {
        return adTags;
    }

    public final String getId() {
        return id;
    }

    public final int getInitialOffset() {
        return initialOffset;
    }

    public final int getVideoInterval() {
        return videoInterval;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdConfig)) {
            return false;
        } else {
            AdConfig that = (AdConfig) other;
            // areEqual treats two null ids as equal, which matches hashCode using 0 for a null id.
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (this.videoInterval != that.videoInterval) {
                return false;
            } else if (this.initialOffset != that.initialOffset) {
                return false;
            } else if (this.refreshInterval != that.refreshInterval) {
                return false;
            } else {
                return Intrinsics.areEqual(this.adTags, that.adTags);
            }
        }
    }

    @Override
    public int hashCode() {
        String id = this.id;
        int idHash = id == null ? 0 : id.hashCode();
        // Combines the fields in the same order that equals compares them, so equal configs hash
        // the same; int overflow simply wraps.
        return (((idHash * 31 + this.videoInterval) * 31 + this.initialOffset) * 31 + this.refreshInterval) * 31 + this.adTags.hashCode();
    }

    @Override
    public String toString() {
        return "Ad(id=" + this.id + ", videoInterval=" + this.videoInterval + ", inititalOffset=" + this.initialOffset + ", refreshInterval=" + this.refreshInterval + ", adTags=" + this.adTags + ')';
    }
}
