/*
 * Parcelable value object for one product unit: identifiers, name, optional position, url, a map
 * of option names to values, and an optional ProductPrice. writeToParcel flattens it in a fixed
 * order, with presence flags before the nullable position and price, a size-prefixed run of key
 * and value strings for the map, and the price's own parcel form nested inline. ProductUnitCreator
 * reads that same layout back, and equality and hashing span all seven fields.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Product unit details.
 */
public final class ProductUnit implements Parcelable {
    /**
     * ProductUnitCreator reads back exactly the layout writeToParcel produces.
     */
    public static final Parcelable.Creator<ProductUnit> CREATOR = new ProductUnitCreator();
    private final String id;
    private String externalId;
    private String name;
    private final Integer position;
    private final String url;
    /**
     * Never null, because the constructor rejects a null map; hashCode and writeToParcel therefore
     * use it without a check.
     */
    private final HashMap<String, String> optionsMap;
    private ProductPrice price;

    public ProductUnit(String id, String externalId, String name, Integer position, String url,
                       HashMap<String, String> optionsMap, ProductPrice price) {
        // Fails before any field is set if optionsMap is null; every other argument may be null.
        Intrinsics.checkNotNullParameter(optionsMap, "optionsMap");
        this.id = id;
        this.externalId = externalId;
        this.name = name;
        this.position = position;
        this.url = url;
        this.optionsMap = optionsMap;
        this.price = price;
    }

    public final String getExternalId() {
        return externalId;
    }

    public final String getId() {
        return id;
    }

    /**
     * Returns the field itself, so changes the caller makes to the map alter this unit's equality,
     * hash and parcel content.
     */
    public final HashMap<String, String> getOptionsMap() {
        return optionsMap;
    }

    public final ProductPrice getPrice() {
        return price;
    }

    public final String getUrl() {
        return url;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProductUnit)) return false;

        ProductUnit that = (ProductUnit) other;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.externalId, that.externalId)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        if (!Intrinsics.areEqual(this.position, that.position)) return false;
        if (!Intrinsics.areEqual(this.url, that.url)) return false;
        if (!Intrinsics.areEqual(this.optionsMap, that.optionsMap)) return false;
        if (!Intrinsics.areEqual(this.price, that.price)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = id == null ? 0 : id.hashCode();
        result = result * 31 + (externalId == null ? 0
                : externalId.hashCode());
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (position == null ? 0 : position.hashCode());
        result = result * 31 + (url == null ? 0 : url.hashCode());
        result = result * 31 + optionsMap.hashCode();
        result = result * 31 + (price == null ? 0 : price.hashCode());
        return result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ProductUnit(id=");
        builder.append(this.id);
        builder.append(", externalId=");
        builder.append(this.externalId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", position=");
        builder.append((Object) this.position);
        builder.append(", url=");
        builder.append(this.url);
        builder.append(", optionsMap=");
        builder.append(this.optionsMap);
        builder.append(", price=");
        builder.append(this.price);
        builder.append(')');

        return builder.toString();
    }

    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(this.id);
        out.writeString(this.externalId);
        out.writeString(this.name);
        // Flag 0 marks a null position; otherwise 1 and the value follow, e.g. position 3 writes 1
        // then 3.
        if (this.position == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            out.writeInt(this.position);
        }
        out.writeString(this.url);
        HashMap<String, String> options = this.optionsMap;
        // Map layout is the entry count, then a key and a value string per entry; an empty map
        // writes just 0. Entries follow HashMap iteration order, which the reader does not rely on
        // because it re-inserts them into a new map.
        out.writeInt(options.size());
        for (Map.Entry entry : options.entrySet()) {
            out.writeString((String) entry.getKey());
            out.writeString((String) entry.getValue());
        }
        if (this.price == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            // The price is nested inline after its flag, so the reader must hand the same parcel
            // to ProductPrice.CREATOR at this point.
            this.price.writeToParcel(out, flags);
        }
    }
}
