/*
 * Request that maps a phone number to a customer with an OTP and a signature, and that can also be
 * passed through a Parcel. init moves the string customerId into the inherited numeric customer_id
 * and nulls customerId. writeToParcel therefore falls back to customer_id, and the Parcel
 * constructor runs init again on read.
 */
package com.app.sugarcosmetics.entity.otp

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class MapUserWithPhoneNoV2(
    val phone_no: String?,
    val transactionId : String?,
    var customerId: String?,
    var signature : String?,
    var otp: String?,
    val whatsappOpt: Int? = Constants.whatsappUpdateEnabled,

    ):Parcelable,SugarRequest() {
    init {
        this.customer_id = customerId?.toLong()
        customerId = null
    }

    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(phone_no)
        parcel.writeString(transactionId)
        // Example: customerId "42" becomes customer_id 42 and customerId null, so "42" is written
        // here and init restores 42 on read.
        parcel.writeString(customerId ?: customer_id?.toString())
        parcel.writeString(signature)
        parcel.writeString(otp)
        if (whatsappOpt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(whatsappOpt)
        }
    }

    companion object CREATOR : Parcelable.Creator<MapUserWithPhoneNoV2> {
        override fun createFromParcel(parcel: Parcel): MapUserWithPhoneNoV2 {
            return MapUserWithPhoneNoV2(parcel)
        }

        override fun newArray(size: Int): Array<MapUserWithPhoneNoV2?> {
            return arrayOfNulls(size)
        }
    }
}
