/*
 * Carries the phone number an OTP is sent to, and passes it through a Parcel as one nullable
 * string.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable

data class SendOtp(
    var phone_no: String?
):Parcelable {
    /**
     * Reads the single string writeToParcel wrote; a null phone_no comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone_no)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SendOtp> {
        override fun createFromParcel(parcel: Parcel): SendOtp {
            return SendOtp(parcel)
        }

        override fun newArray(size: Int): Array<SendOtp?> {
            return arrayOfNulls(size)
        }
    }
}
