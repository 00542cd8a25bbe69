/*
 * Rebuilds a FeedItem from a Parcel by reading every field in one fixed sequence and passing them
 * all to the FeedItem constructor. The sequence is the wire format, so it must match the writing
 * side exactly; one misplaced read shifts every later value. Nullable nested objects and lists are
 * preceded by an int presence flag, and lists also by an element count.
 */
package com.velsalin.fireworklibrary.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ProductDetailsCreator implements Parcelable.Creator<FeedItem> {
    public final FeedItem createFromParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        String avatarUrl = parcel.readString();
        String caption = parcel.readString();
        String dateCreated = parcel.readString();
        String expirationDate = parcel.readString();
        String format = parcel.readString();
        String id = parcel.readString();
        String koroImageUrl = parcel.readString();
        String name = parcel.readString();
        String publicationDate = parcel.readString();
        String searchableText = parcel.readString();
        // A leading int of 0 means no creator was written; any other value means a CreatorInfo
        // follows in place.
        CreatorInfo creator = parcel.readInt() == 0 ? null : CreatorInfo.CREATOR.createFromParcel(parcel);
        String videoUrl = parcel.readString();
        int style = parcel.readInt();
        int version = parcel.readInt();
        int length = parcel.readInt();
        int size = parcel.readInt();
        String viewableUrl = parcel.readString();
        int viewStyle = parcel.readInt();
        String title = parcel.readString();
        String description = parcel.readString();
        String packageId = parcel.readString();
        String brand = parcel.readString();
        String category = parcel.readString();
        String ratings = parcel.readString();
        // Booleans travel as ints; any nonzero value reads as true.
        boolean isHorizontal = parcel.readInt() != 0;
        List photos;
        // Flag 0 means a null list; otherwise a count follows, then that many Poster records, e.g.
        // flag 1 and count 2 read two Posters.
        if (parcel.readInt() == 0) photos = null;
        else {
            int photoCount = parcel.readInt();
            photos = new ArrayList(photoCount);
            for (int i = 0; i != photoCount; i++)
                photos.add(Poster.CREATOR.createFromParcel(parcel));
        }
        // createStringArray reads a length followed by that many strings, and yields null when a
        // null array was written.
        String[] tags = parcel.createStringArray();
        List<Product2> products;
        // Same flag, count and records layout as photos, read with Product2.CREATOR.
        if (parcel.readInt() == 0) products = null;
        else {
            int productCount = parcel.readInt();
            products = new ArrayList(productCount);
            for (int i = 0; i != productCount; i++)
                products.add(Product2.CREATOR.createFromParcel(parcel));
        }

        return new FeedItem(avatarUrl, caption, dateCreated, expirationDate, format, id,
                koroImageUrl, name, publicationDate, searchableText, creator, videoUrl,
                style, version, length, size, viewableUrl, viewStyle, title, description,
                packageId, brand, category, ratings, isHorizontal, photos, tags, products);
    }

    /**
     * Required by Parcelable.Creator for building typed arrays; every slot starts as null.
     */
    public final FeedItem[] newArray(int size) {
        return new FeedItem[size];
    }
}
