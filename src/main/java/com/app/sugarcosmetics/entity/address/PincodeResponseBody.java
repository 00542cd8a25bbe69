/*
 * Holds a pincode's delivery flags together with its city and state. The values are fixed at
 * construction because there are no setters, and parcelling lets the object be passed between
 * screens.
 */
package com.app.sugarcosmetics.entity.address;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Serviceability of a pincode: 1 when cash on delivery / prepaid delivery reaches it, 0 when not.
 */
public final class PincodeResponseBody implements Parcelable {
    /**
     * Boxed so that a missing flag stays null instead of reading as 0, which would mean the
     * pincode cannot be served.
     */
    private Integer pincode_cod;
    private Integer pincode_prepaid;
    private String city;
    private String state;

    public PincodeResponseBody(Integer pincode_cod, Integer pincode_prepaid, String city, String state) {
        this.pincode_cod = pincode_cod;
        this.pincode_prepaid = pincode_prepaid;
        this.city = city;
        this.state = state;
    }

    public final Integer getPincode_cod() {
        return this.pincode_cod;
    }

    public final Integer getPincode_prepaid() {
        return this.pincode_prepaid;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getState() {
        return this.state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    // Integers through writeValue, so null stays null
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeValue(this.pincode_cod);
        parcel.writeValue(this.pincode_prepaid);
        parcel.writeString(this.city);
        parcel.writeString(this.state);
    }

    public static final Parcelable.Creator<PincodeResponseBody> CREATOR = new Parcelable.Creator<PincodeResponseBody>() {
        @Override
        public PincodeResponseBody createFromParcel(Parcel parcel) {
            // Reads in the same order as writeToParcel: the two flags first, then city, then
            // state. Reordering either side swaps values between fields.
            ClassLoader loader = PincodeResponseBody.class.getClassLoader();
            return new PincodeResponseBody((Integer) parcel.readValue(loader), (Integer) parcel.readValue(loader),
                    parcel.readString(), parcel.readString());
        }

        @Override
        public PincodeResponseBody[] newArray(int size) {
            return new PincodeResponseBody[size];
        }
    };
}
