/*
 * Rebuilds a ProductUnit from a Parcel, reading fields in the exact order
 * ProductUnit.writeToParcel writes them.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class ProductUnitCreator implements Parcelable.Creator<ProductUnit> {
    public final ProductUnit createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String id = parcel.readString();
        String externalId = parcel.readString();
        String name = parcel.readString();
        // Reads a flag, then reads the value only when the flag is nonzero.
        Integer position = parcel.readInt() == 0 ? null : parcel.readInt();
        String url = parcel.readString();
        HashMap<String, String> optionsMap;
        int size = parcel.readInt();
        optionsMap = new HashMap<>(size);
        // Reads size key and value pairs, e.g. size 2 consumes four strings; a repeated key keeps
        // the later value.
        if (size != 0)
            do {
                optionsMap.put(parcel.readString(), parcel.readString());
                --size;
            } while (size != 0);

        // A nonzero flag means a nested ProductPrice follows.
        ProductPrice price = parcel.readInt() == 0 ? null : ProductPrice.CREATOR.createFromParcel(parcel);
        return new ProductUnit(id, externalId, name, position, url, optionsMap, price);
    }

    public final ProductUnit[] newArray(int size) {
        return new ProductUnit[size];
    }
}
