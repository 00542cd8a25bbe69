/*
 * Describes one product option as a mutable Android Parcelable: its id, owning product_id, name,
 * nullable position and list of string values. writeToParcel writes id, product_id, name, the
 * position and then the values list. The nested Creator reads them back in that order and passes
 * them to the constructor, whose parameter order matches. The position carries a presence flag so
 * that null and a stored value can be told apart.
 */
package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Options implements Parcelable {
    @Nullable
    private String id;
    @Nullable
    private String name;
    /**
     * Boxed so it can be null; writeToParcel encodes that case separately from any number, zero
     * included.
     */
    @Nullable
    private Integer position;
    @Nullable
    private String product_id;
    @Nullable
    private ArrayList<String> values;
    public static final Parcelable.Creator<Options> CREATOR = new Creator();

    @Nullable
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getName() {
        return this.name;
    }

    @Nullable
    public final Integer getPosition() {
        return this.position;
    }

    @Nullable
    public final String getProduct_id() {
        return this.product_id;
    }

    @Nullable
    public final ArrayList<String> getValues() {
        return this.values;
    }

    public final void setId(@Nullable String id) {
        this.id = id;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    public final void setPosition(@Nullable Integer position) {
        this.position = position;
    }

    public final void setProduct_id(@Nullable String product_id) {
        this.product_id = product_id;
    }

    public final void setValues(@Nullable ArrayList<String> values) {
        this.values = values;
    }

    public Options(@Nullable String id, @Nullable String product_id, @Nullable String name, @Nullable Integer position, @Nullable ArrayList<String> values) {
        this.id = id;
        this.product_id = product_id;
        this.name = name;
        this.position = position;
        this.values = values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeString(this.id);
        parcel.writeString(this.product_id);
        parcel.writeString(this.name);
        Integer currentPosition = this.position;
        int positionValue;
        // A presence flag of 1 precedes a non-null value; null is written as a single 0
        if (currentPosition != null) {
            parcel.writeInt(1);
            positionValue = currentPosition;
        } else {
            positionValue = 0;
        }
        // Example: position 3 gives the ints 1 then 3. Null gives a lone 0, which the reader maps
        // back to null without reading a second int.
        parcel.writeInt(positionValue);
        // A null list is written as a length of -1, and createStringArrayList turns that back into
        // null.
        parcel.writeStringList(this.values);
    }

    private static final class Creator implements Parcelable.Creator<Options> {
        @Override
        public Options createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Arguments evaluate left to right, so the three strings, the flagged position and the
            // list are consumed in write order.
            return new Options(parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()),
                    parcel.createStringArrayList());
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    }
}
