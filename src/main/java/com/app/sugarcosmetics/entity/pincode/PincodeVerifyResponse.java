/*
 * Wraps a pincode delivery-check body so it can be passed between screens as a Parcelable, writing
 * the body as a nested parcelable and rebuilding it through CREATOR.
 */
package com.app.sugarcosmetics.entity.pincode;

import android.os.Parcel;
import android.os.Parcelable;

import com.app.sugarcosmetics.entity.address.PincodeResponseBody;
import com.app.sugarcosmetics.sugar_customs.SugarResponse;

/**
 * Answer of the delivery check for a pincode: whether cash on delivery and prepaid orders reach it.
 * Handed on to the payment screens; only resbody is parcelled.
 */
public final class PincodeVerifyResponse extends SugarResponse implements Parcelable {
    private PincodeResponseBody resbody;

    public PincodeVerifyResponse(PincodeResponseBody resbody) {
        this.resbody = resbody;
    }

    public final PincodeResponseBody getResbody() {
        return this.resbody;
    }

    public final void setResbody(PincodeResponseBody resbody) {
        this.resbody = resbody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeParcelable records the body's class name before its fields; a null body is written
        // as a null marker and reads back as null.
        parcel.writeParcelable(this.resbody, flags);
    }

    public static final Parcelable.Creator<PincodeVerifyResponse> CREATOR = new Parcelable.Creator<PincodeVerifyResponse>() {
        @Override
        public PincodeVerifyResponse createFromParcel(Parcel parcel) {
            // The class loader of PincodeResponseBody lets readParcelable find that class's
            // CREATOR when it reads back the class name written above.
            return new PincodeVerifyResponse(parcel.readParcelable(PincodeResponseBody.class.getClassLoader()));
        }

        @Override
        public PincodeVerifyResponse[] newArray(int size) {
            return new PincodeVerifyResponse[size];
        }
    };
}
