/*
 * Carries an image string and a URL string as a mutable Android Parcelable. Both are written and
 * read back as two strings, image first and then url, which is also the constructor's parameter
 * order.
 */
package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Banner implements Parcelable {
    @Nullable
    private String image;
    @Nullable
    private String url;
    public static final Parcelable.Creator<Banner> CREATOR = new Creator();

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    public Banner(@Nullable String image, @Nullable String url) {
        this.image = image;
        this.url = url;
    }

    // Each set bit in mask replaces the matching argument with its default (null)
    public Banner(String image, String url, int mask, DefaultConstructorMarker marker) {
        // Example: the no-argument constructor passes mask 3, with both bits set, so image and url
        // start null. A mask of 2 would keep image and null only url.
        this((mask & 1) != 0 ? null : image,
                (mask & 2) != 0 ? null : url);
    }

    public Banner() {
        this(null, null, 3, null);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        // Throws on a null parcel before writing anything.
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.image);
        parcel.writeString(this.url);
    }

    private static final class Creator implements Parcelable.Creator<Banner> {
        @Override
        public Banner createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // The two reads run left to right, so the first string becomes image and the second
            // url, matching writeToParcel.
            return new Banner(parcel.readString(), parcel.readString());
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    }
}
