/*
 * Immutable value holding an ad's id, tag, sdk, format and insertion strings, with equality,
 * hashing and text output all built from these five fields in constructor order.
 */
package com.velsalin.fireworklibrary;

import kotlin.jvm.internal.Intrinsics;

public final class AdTag {
    private final String adId;
    private final String tag;
    private final String sdk;
    private final String adFormat;
    private final String adInsertion;

    public final String getAdId() {
        return adId;
    }

    public final String getSdk() {
        return sdk;
    }

    public final String getTag() {
        return tag;
    }

    public final String getAdFormat() {
        return adFormat;
    }

    public final String getAdInsertion() {
        return adInsertion;
    }

    public AdTag(String adId, String tag, String sdk, String adFormat, String adInsertion) {
        super();
        this.adId = adId;
        this.tag = tag;
        this.sdk = sdk;
        this.adFormat = adFormat;
        this.adInsertion = adInsertion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof AdTag)) {
            return false;
        } else {
            AdTag otherTag = (AdTag)other;
            // Fields are compared in constructor order and the first mismatch returns false;
            // Intrinsics.areEqual counts two nulls as equal, so equals accepts null in any field.
            if (!Intrinsics.areEqual(this.adId, otherTag.adId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.tag, otherTag.tag)) {
                return false;
            } else if (!Intrinsics.areEqual(this.sdk, otherTag.sdk)) {
                return false;
            } else if (!Intrinsics.areEqual(this.adFormat, otherTag.adFormat)) {
                return false;
            } else if (!Intrinsics.areEqual(this.adInsertion, otherTag.adInsertion)) {
                return false;
            } else {
                return true;
            }
        }
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier scheme; adId and adInsertion count as 0 when null, and int
        // overflow simply wraps.
        String value = this.adId;
        int result = value == null ? 0 : value.hashCode();
        // tag, sdk and adFormat are dereferenced directly, so hashing needs them non-null; e.g.
        // with adId and adInsertion both null the result is ((h(tag)*31 + h(sdk))*31 +
        // h(adFormat))*31.
        result = (((result * 31 + this.tag.hashCode()) * 31 + this.sdk.hashCode()) * 31 + this.adFormat.hashCode()) * 31;
        value = this.adInsertion;
        return result + (value == null ? 0 : value.hashCode());
    }

    @Override
    public String toString() {
        // The adId field is printed under the label id, and null fields print as null.
        return "AdTag(id=" + this.adId + ", tag=" + this.tag + ", sdk=" + this.sdk + ", adFormat=" + this.adFormat + ", adInsertion=" + this.adInsertion + ")";
    }
}
