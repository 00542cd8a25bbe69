/*
 * Request with no fields of its own, whose parcel form is a single int 1 that the creator reads
 * and discards before building a fresh instance.
 */
package com.app.sugarcosmetics.entity.addtocart;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.sugar_customs.SugarRequest;

public final class CartQuantity extends SugarRequest {
    public CartQuantity() {
        super(null, null, 3, null);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
    }

    public static final Parcelable.Creator<CartQuantity> CREATOR = new Parcelable.Creator<CartQuantity>() {
        @Override
        public final CartQuantity createFromParcel(Parcel parcel) {
            // Reading the int keeps the parcel position in step with writeToParcel even though the
            // value is unused.
            parcel.readInt();
            return new CartQuantity();
        }

        @Override
        public final CartQuantity[] newArray(int size) {
            return new CartQuantity[size];
        }
    };
}
