/*
 * Parcelable factory for CreatorInfo: createFromParcel consumes exactly five strings, any of which
 * may come back null, and newArray returns a typed array of nulls for the platform to fill.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @suppress
 */
public final class CreatorInfoCreator implements Parcelable.Creator<CreatorInfo> {
    @Override
    public final CreatorInfo createFromParcel(Parcel in) {
        // Five strings, in the order writeToParcel writes them.
        return new CreatorInfo(in.readString(), in.readString(), in.readString(), in.readString(), in.readString());
    }

    @Override
    public final CreatorInfo[] newArray(int size) {
        return new CreatorInfo[size];
    }
}
