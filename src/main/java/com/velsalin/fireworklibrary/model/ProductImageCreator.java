/*
 * Parcelable factory for ProductImage; the flag is read even when it is zero, so the parcel stays
 * aligned, and the second readInt runs only after a nonzero flag, so flag 1 then 3 gives position
 * 3.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @suppress
 */
public final class ProductImageCreator implements Parcelable.Creator<ProductImage> {
    @Override
    public final ProductImage createFromParcel(Parcel in) {
        // Two strings, then a flag: 0 means no position, otherwise the position follows.
        return new ProductImage(in.readString(), in.readString(), in.readInt() == 0 ? null : in.readInt());
    }

    @Override
    public final ProductImage[] newArray(int size) {
        return new ProductImage[size];
    }
}
