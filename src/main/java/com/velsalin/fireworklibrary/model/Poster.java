/*
 * Immutable poster description, read from JSON through Gson field names and passed between Android
 * components as a Parcelable. Equality and hashing cover all five strings, and any of them may be
 * null. writeToParcel emits them in declaration order.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model class for a poster
 * @param ratio: aspect ratio for image
 * @param format: format of the poster
 * @param id: id of the poster
 * @param url: url to the poster
 *
 * @suppress
 */
public final class Poster implements Parcelable {
    /**
     * Android looks up this static CREATOR field to rebuild Poster instances from a Parcel.
     */
    public static final Parcelable.Creator<Poster> CREATOR = new PosterCreator();

    /**
     * SerializedName maps the JSON keys aspect_ratio and video_poster_type onto these fields. The
     * other three fields use their own names as keys.
     */
    @SerializedName("aspect_ratio")
    private final String aspectRatio;
    private final String format;
    private final String id;
    private final String url;

    @SerializedName("video_poster_type")
    private final String posterType;

    public Poster(String aspectRatio, String format, String id, String url, String posterType) {
        this.aspectRatio = aspectRatio;
        this.format = format;
        this.id = id;
        this.url = url;
        this.posterType = posterType;
    }

    public final String getFormat() {
        return this.format;
    }

    public final String getId() {
        return this.id;
    }

    public final String getUrl() {
        return this.url;
    }

    @Override
    public String toString() {
        // The aspectRatio field is printed under the label ratio.
        return "Poster(ratio=" + this.aspectRatio + ", format=" + this.format + ", id=" + this.id + ", url=" + this.url + ", posterType=" + this.posterType + ")";
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Poster)) {
            return false;
        } else {
            Poster that = (Poster) other;
            if (!Intrinsics.areEqual(this.aspectRatio, that.aspectRatio)) {
                return false;
            } else if (!Intrinsics.areEqual(this.format, that.format)) {
                return false;
            } else if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.posterType, that.posterType);
            }
        }
    }

    @Override
    public int hashCode() {
        String value = this.aspectRatio;
        // A null field contributes 0. Each step multiplies by 31 and adds the next field. With
        // only aspectRatio set to "a" (hash 97), the result is 97*31^4 = 89581537.
        long result = (long) (value != null ? value.hashCode() : 0);
        value = this.format;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.id;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.url;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.posterType;
        return (int) ((long) (value != null ? value.hashCode() : 0) + 31L * result);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order matters: a reader must take the five strings back in exactly this sequence.
        out.writeString(this.aspectRatio);
        out.writeString(this.format);
        out.writeString(this.id);
        out.writeString(this.url);
        out.writeString(this.posterType);
    }

}
