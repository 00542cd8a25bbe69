/*
 * Response holding an optional cart count, parceled as a presence flag followed by the value so
 * that a null count survives the round trip.
 */
package com.app.sugarcosmetics.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarResponse;

public final class CartQuantityResponse extends SugarResponse implements Parcelable {
    private final Integer cart_count;
    public static final Parcelable.Creator<CartQuantityResponse> CREATOR = new Parcelable.Creator<CartQuantityResponse>() {
        @Override
        public final CartQuantityResponse createFromParcel(Parcel parcel) {
            // A leading 0 marks a null count
            return new CartQuantityResponse(parcel.readInt() == 0 ? null : Integer.valueOf(parcel.readInt()));
        }

        @Override
        public final CartQuantityResponse[] newArray(int size) {
            return new CartQuantityResponse[size];
        }
    };

    public CartQuantityResponse(Integer cart_count) {
        super(null, null, null, null, 15, null);
        this.cart_count = cart_count;
    }

    public final Integer getCart_count() {
        return this.cart_count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Integer cartCount = this.cart_count;
        int value;
        // A null count writes a single 0, while a present count writes 1 and then the value. So 7
        // becomes 1, 7, and the reader's first readInt tells it whether a second int follows.
        if (cartCount == null) {
            value = 0;
        } else {
            out.writeInt(1);
            value = cartCount;
        }
        out.writeInt(value);
    }
}
