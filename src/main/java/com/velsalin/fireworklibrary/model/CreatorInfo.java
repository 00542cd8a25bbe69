/*
 * Immutable value object describing a creator, with field-wise equality, hashing, a readable
 * string form and Android Parcelable support. writeToParcel writes the five strings in a fixed
 * order that CREATOR has to read back the same way.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class CreatorInfo implements Parcelable {
    /**
     * Factory the platform uses to rebuild instances from a Parcel; it has to read the strings
     * back in the order writeToParcel writes them.
     */
    public static final Creator<CreatorInfo> CREATOR = new CreatorInfoCreator();
    private final String avatarUrl;
    private final String id;
    private final String name;
    private final String url;
    private final String username;

    /**
     * Parameters run avatarUrl, name, url, username, id, which differs from the field declaration
     * order, so callers must follow this signature.
     */
    public CreatorInfo(String avatarUrl, String name, String url, String username, String id) {
        this.avatarUrl = avatarUrl;
        this.name = name;
        this.url = url;
        this.username = username;
        this.id = id;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CreatorInfo)) return false;

        CreatorInfo that = (CreatorInfo) other;
        // Intrinsics.areEqual treats two nulls as equal and otherwise defers to equals, so null
        // fields compare without throwing.
        if (!Intrinsics.areEqual(this.avatarUrl, that.avatarUrl)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;
        if (!Intrinsics.areEqual(this.username, that.username)) return false;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination with null fields counting as 0; with every field null the
        // hash is 0.
        int result = avatarUrl == null ? 0 : avatarUrl.hashCode();
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (url == null ? 0 : url.hashCode());
        result = result * 31 + (username == null ? 0 : username.hashCode());
        result = result * 31 + (id == null ? 0 : id.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Creator(avatar_url=");
        builder.append(this.avatarUrl);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", username=");
        builder.append(this.username);
        builder.append(", id=");
        builder.append(this.id);
        builder.append(')');

        return builder.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // This write order is the wire format: avatarUrl, name, url, username, id.
        out.writeString(this.avatarUrl);
        out.writeString(this.name);
        out.writeString(this.url);
        out.writeString(this.username);
        out.writeString(this.id);
    }
}
