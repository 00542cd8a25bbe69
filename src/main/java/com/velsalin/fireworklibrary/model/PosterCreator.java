/*
 * Parcelable factory for Poster: the five reads must stay in step with the writer, or every later
 * field of the parcel is misread; newArray returns an array of nulls.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @suppress
 */
public final class PosterCreator implements Parcelable.Creator<Poster> {
    @Override
    public final Poster createFromParcel(Parcel in) {
        // Five strings, in the order writeToParcel writes them.
        return new Poster(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public final Poster[] newArray(int size) {
        return new Poster[size];
    }
}
