/*
 * Rebuilds a ProductPrice from a Parcel. A leading int of 0 means the double is absent and null is
 * passed; otherwise the double follows. Two strings come last.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * @suppress
 */
public final class PriceCreator implements Parcelable.Creator<ProductPrice> {
    @Override
    public final ProductPrice createFromParcel(Parcel in) {
        return new ProductPrice(in.readInt() == 0 ? null : in.readDouble(), in.readString(), in.readString());
    }

    @Override
    public final ProductPrice[] newArray(int size) {
        return new ProductPrice[size];
    }
}
