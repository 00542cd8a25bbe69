/*
 * Parcelable product model holding identifiers, text, a currency code, option names, images,
 * sellable units and two lookup maps. The constructor stores the given collections as they are,
 * and the getters hand back those same instances. equals and hashCode cover all ten fields.
 * writeToParcel flattens everything into a fixed sequence that ProductCreator reads back in the
 * same order.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * @suppress
 */
public final class Product2 implements Parcelable {
    /**
     * Android reads this static field to rebuild a Product2 from a Parcel through ProductCreator.
     */
    public static final Creator<Product2> CREATOR = new ProductCreator();

    private final String id;
    private final String extId;
    private String name;
    private final String currency;

    private String description;

    private final List<String> options;
    private final List<ProductImage> images;
    private final List<ProductUnit> units;

    /**
     * Each value is unboxed when parcelled, so values must be non-null.
     */
    private final HashMap<String, Integer> unitsMap;
    /**
     * Each key maps to a set of strings. writeToParcel writes the set size before its members, so
     * each set must be non-null.
     */
    private final HashMap<String, HashSet<String>> optionsMap;

    public Product2(String id, String extId, String name, String currency, String description, List<String> options,
            List<ProductImage> images, List<ProductUnit> units, HashMap<String, Integer> unitsMap,
            HashMap<String, HashSet<String>> optionsMap) {
        this.id = id;
        this.extId = extId;
        this.name = name;
        this.currency = currency;
        this.description = description;
        this.options = options;
        this.images = images;
        this.units = units;
        this.unitsMap = unitsMap;
        this.optionsMap = optionsMap;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getExtId() {
        return this.extId;
    }

    public final String getId() {
        return this.id;
    }

    public final List<ProductImage> getImages() {
        return this.images;
    }

    public final String getName() {
        return this.name;
    }

    public final List<String> getOptions() {
        return this.options;
    }

    /**
     * Returns the live map, so changes made through it alter this product's equality and hash.
     */
    public final HashMap<String, HashSet<String>> getOptionsMap() {
        return this.optionsMap;
    }

    public final List<ProductUnit> getUnits() {
        return this.units;
    }

    public final HashMap<String, Integer> getUnitsMap() {
        return this.unitsMap;
    }

    public String toString() {
        return "Product(id=" + this.id + ", extId=" + this.extId + ", name=" + this.name + ", currency=" + this.currency + ", description=" + this.description + ", options=" + this.options + ", images=" + this.images + ", units=" + this.units + ", unitsMap=" + this.unitsMap + ", optionsMap=" + this.optionsMap + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof Product2)) {
            return false;
        } else {
            Product2 that = (Product2) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.extId, that.extId)) {
                return false;
            } else if (!Intrinsics.areEqual(this.name, that.name)) {
                return false;
            } else if (!Intrinsics.areEqual(this.currency, that.currency)) {
                return false;
            } else if (!Intrinsics.areEqual(this.description, that.description)) {
                return false;
            } else if (!Intrinsics.areEqual(this.options, that.options)) {
                return false;
            } else if (!Intrinsics.areEqual(this.images, that.images)) {
                return false;
            } else if (!Intrinsics.areEqual(this.units, that.units)) {
                return false;
            } else if (!Intrinsics.areEqual(this.unitsMap, that.unitsMap)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.optionsMap, that.optionsMap);
            }
        }
    }

    public int hashCode() {
        String value = this.id;
        long result = (long) (value != null ? value.hashCode() : 0);
        value = this.extId;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.name;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.currency;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;
        value = this.description;
        result = (long) (value != null ? value.hashCode() : 0) + 31L * result;

        // options and images may be null and then count as 0. units, unitsMap and optionsMap are
        // dereferenced directly and must be non-null.
        int part = this.options != null ? this.options.hashCode() : 0;
        result = (long) part + 31L * result;
        part = this.images != null ? this.images.hashCode() : 0;
        result = (long) part + 31L * result;

        part = this.units.hashCode();
        result = (long) part + 31L * result;
        part = this.unitsMap.hashCode();
        result = (long) part + 31L * result;

        int last = this.optionsMap.hashCode();
        return (int) ((long) last + 31L * result);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // Layout: five strings, the option list, an image presence flag with count and items, the
        // unit count and items, then each map as a count followed by its entries.
        out.writeString(this.id);
        out.writeString(this.extId);
        out.writeString(this.name);
        out.writeString(this.currency);
        out.writeString(this.description);
        // writeStringList handles a null list itself, so no presence flag is written here.
        out.writeStringList(this.options);
        List<ProductImage> images = this.images;
        // A null image list is marked by a single 0, and an empty one by 1 followed by a count of
        // 0. The two therefore survive a round trip as different values.
        if (images == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(images.size());
            for (ProductImage productImage : images) {
                productImage.writeToParcel(out, flags);
            }
        }

        out.writeInt(this.units.size());
        for (ProductUnit unit : this.units) {
            unit.writeToParcel(out, flags);
        }

        // HashMap iteration order is unspecified, so entries may be written in any order. The
        // reader rebuilds a HashMap, so that order does not affect equality.
        out.writeInt(this.unitsMap.size());
        for (Map.Entry<String, Integer> entry : this.unitsMap.entrySet()) {
            out.writeString(entry.getKey());
            out.writeInt(((Number) entry.getValue()).intValue());
        }

        out.writeInt(this.optionsMap.size());
        for (Map.Entry<String, HashSet<String>> entry : this.optionsMap.entrySet()) {
            out.writeString(entry.getKey());
            HashSet<String> optionSet = entry.getValue();
            // The set size comes before its strings so the reader knows how many to consume before
            // the next key.
            out.writeInt(optionSet.size());
            for (String option : optionSet) {
                out.writeString(option);
            }
        }
    }
}
