/*
 * Parcelable value type for one product image: an id, a URL and an optional integer position. It
 * is compared and hashed null-safely over all three fields.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/** @suppress */
public final class ProductImage implements Parcelable {

    /**
     * Android reads this field to rebuild a ProductImage from a Parcel.
     */
    public static final Creator<ProductImage> CREATOR = new ProductImageCreator();

    private final String id;

    private final String url;
    /**
     * Nullable, unlike an int, which is why writeToParcel needs a presence marker.
     */
    private final Integer position;

    public ProductImage(String id, String url, Integer position) {
        this.id = id;
        this.url = url;
        this.position = position;
    }

    public final String getUrl() {
        return this.url;
    }

    public String toString() {
        return "ProductImage(id=" + this.id + ", url=" + this.url + ", position=" + this.position + ")";
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ProductImage)) {
            return false;
        } else {
            ProductImage that = (ProductImage) other;
            if (!Intrinsics.areEqual(this.id, that.id)) {
                return false;
            } else if (!Intrinsics.areEqual(this.url, that.url)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.position, that.position);
            }
        }
    }

    public int hashCode() {
        // Each null field adds 0. With id "a" (97) and the rest null, the result is 97*31*31 =
        // 93217. With only position 5 set, it is 5.
        long result = (long) (this.id != null ? this.id.hashCode() : 0);
        result = (long) (this.url != null ? this.url.hashCode() : 0) + 31L * result;
        return (int) ((long) (this.position != null ? this.position.hashCode() : 0) + 31L * result);
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel out, int flags) {
        // The two strings go first, so a reader must consume them before the position marker.
        out.writeString(this.id);
        out.writeString(this.url);
        Integer position = this.position;
        Integer value;
        // A missing position is written as a single 0; otherwise a 1 precedes the value
        if (position == null) {
            value = 0;
        } else {
            out.writeInt(1);
            value = position;
        }

        // For position 3 the parcel ends with 1 then 3. For a null position it ends with just 0.
        out.writeInt(value);
    }
}
