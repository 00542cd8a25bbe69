/*
 * Pairs a title with a list of Product entries and prints both in toString, but its parcel form is
 * a single int marker. The nested Creator consumes that int and returns a new Promote from the
 * implicit constructor. An unparcelled instance therefore has null products and a null title.
 */
package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Promote implements Parcelable {
    @Nullable
    private ArrayList<Product> products;
    @Nullable
    private String title;
    public static final Parcelable.Creator<Promote> CREATOR = new Creator();

    @Nullable
    public final ArrayList<Product> getProducts() {
        return this.products;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setProducts(@Nullable ArrayList<Product> products) {
        this.products = products;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @NotNull
    @Override
    public String toString() {
        return "Promote(products=" + this.products + ", title='" + this.title + "')";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Only a marker is parcelled; the fields are not carried over
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        parcel.writeInt(1);
    }

    private static final class Creator implements Parcelable.Creator<Promote> {
        @Override
        public Promote createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Reading exactly the one int that was written keeps any later data in the same parcel
            // aligned. The marker's value is not checked.
            parcel.readInt();
            return new Promote();
        }

        @Override
        public Promote[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new Promote[size];
        }
    }
}
