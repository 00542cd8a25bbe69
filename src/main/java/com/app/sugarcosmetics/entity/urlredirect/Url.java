/*
 * Mutable holder of one URL string that travels through parcels as a single string. The
 * no-argument constructor leaves it null, and Parcel's writeString and readString carry a null
 * through as null.
 */
package com.app.sugarcosmetics.entity.urlredirect;

import android.os.Parcel;
import android.os.Parcelable;

public class Url implements Parcelable {

    private String url;

    public Url(String url) {
        this.url = url;
    }

    public Url() {
        this(null);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Url> CREATOR = new Creator<Url>() {
        @Override
        public Url createFromParcel(Parcel in) {
            return new Url(in.readString());
        }

        @Override
        public Url[] newArray(int size) {
            return new Url[size];
        }
    };

    public final String getUrl() {
        return url;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
