package com.app.sugarcosmetics.entity.home;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Category with an image, a title and a URL. Parcelling keeps all of these values.
 */
public final class Category implements Parcelable {
    @Nullable
    private String image;
    @Nullable
    private String title;
    @Nullable
    private String url;
    public static final Parcelable.Creator<Category> CREATOR = new Creator();

    @Nullable
    public final String getImage() {
        return this.image;
    }

    @Nullable
    public final String getTitle() {
        return this.title;
    }

    @Nullable
    public final String getUrl() {
        return this.url;
    }

    public final void setImage(@Nullable String image) {
        this.image = image;
    }

    public final void setTitle(@Nullable String title) {
        this.title = title;
    }

    public final void setUrl(@Nullable String url) {
        this.url = url;
    }

    @NotNull
    @Override
    public String toString() {
        return "Category(image='" + this.image + "', url='" + this.url + "', title='" + this.title + "')";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // A marker is parcelled, followed by the image, title and url
    @Override
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkParameterIsNotNull(parcel, "out");
        // The int 1 is followed by the three fields. createFromParcel must consume this int and
        // the three strings in the same order to keep the parcel aligned.
        parcel.writeInt(1);
        parcel.writeString(this.image);
        parcel.writeString(this.title);
        parcel.writeString(this.url);
    }

    private static final class Creator implements Parcelable.Creator<Category> {
        @Override
        public Category createFromParcel(@NotNull Parcel parcel) {
            Intrinsics.checkParameterIsNotNull(parcel, "parcel");
            parcel.readInt();
            // The marker's value is ignored. The image, title and url are read back in order.
            Category category = new Category();
            category.setImage(parcel.readString());
            category.setTitle(parcel.readString());
            category.setUrl(parcel.readString());
            return category;
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    }
}
