/*
 * Rebuilds a Product2 from a Parcel by reading fields in exactly the order Product2.writeToParcel
 * writes them. Each image and unit is handed to its own CREATOR.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

/**
 * @suppress
 */
public final class ProductCreator implements Parcelable.Creator<Product2> {
    @Override
    public final Product2 createFromParcel(Parcel in) {
        String id = in.readString();
        String extId = in.readString();
        String name = in.readString();
        String currency = in.readString();
        String description = in.readString();
        // Returns null when a null list was written, so a null options list round-trips as null.
        List options = in.createStringArrayList();
        List images = null;
        // A flag of 0 leaves images null. Any other value means a count follows, then that many
        // images.
        if (in.readInt() != 0) {
            int imagesSize = in.readInt();
            images = new ArrayList(imagesSize);
            // The loops compare with != against a count read from the parcel. A negative count
            // already makes the ArrayList constructor throw.
            for (int i = 0; i != imagesSize; ++i) {
                images.add(ProductImage.CREATOR.createFromParcel(in));
            }
        }
        int unitsSize = in.readInt();
        List units = new ArrayList(unitsSize);
        for (int i = 0; i != unitsSize; ++i) {
            units.add(ProductUnit.CREATOR.createFromParcel(in));
        }
        int unitsMapSize = in.readInt();
        HashMap unitsMap = new HashMap(unitsMapSize);
        for (int i = 0; i != unitsMapSize; ++i) {
            unitsMap.put(in.readString(), in.readInt());
        }
        int optionMapSize = in.readInt();
        HashMap optionsMap = new HashMap(optionMapSize);
        for (int i = 0; i != optionMapSize; ++i) {
            String key = in.readString();
            int optionSetSize = in.readInt();
            // Presized from the written count. Each set is filled completely before it is put
            // under its key.
            HashSet optionMap = new HashSet(optionSetSize);

            for (int j = 0; j != optionSetSize; ++j) {
                optionMap.add(in.readString());
            }
            optionsMap.put(key, optionMap);
        }
         return new Product2(id, extId, name, currency, description, options, images, units, unitsMap, optionsMap);
    }

    @Override
    public final Product2[] newArray(int size) {
        return new Product2[size];
    }
}
