/*
 * Pairs a title with a list of this package's Banner entries (image and url) and prints both in
 * toString, but its parcel form is a single int marker. The nested Creator consumes that int and
 * returns a new Showcase from the implicit constructor, whose banners and title are null.
 */
package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Showcase implements Parcelable {
    @Nullable
    private ArrayList<Banner> banners;
    @Nullable
    private String title;
    public static final Parcelable.Creator<Showcase> CREATOR = new Creator();

    @Nullable
    public final ArrayList<Banner> getBanners() {
        return this.banners;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    public final void setBanners(@Nullable ArrayList<Banner> banners) {
        this.banners = banners;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    @NotNull
    @Override
    public String toString() {
        return "Showcase(banners=" + this.banners + ", title='" + this.title + "')";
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

    private static final class Creator implements Parcelable.Creator<Showcase> {
        @Override
        public Showcase createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            // Consuming exactly the one int that was written keeps later data in a shared parcel
            // aligned. The value itself is ignored.
            parcel.readInt();
            return new Showcase();
        }

        @Override
        public Showcase[] newArray(int size) {
            // Returns an array of nulls of the requested length.
            return new Showcase[size];
        }
    }
}
