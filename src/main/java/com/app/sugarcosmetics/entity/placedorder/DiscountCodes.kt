/*
 * Wraps one optional code string and parcels it as a single writeString/readString pair, giving
 * the same parcel layout as DiscountApplications.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A discount code used on a placed order.
 */
class DiscountCodes(
    var code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This is the only field, so the parcel holds one string, and a null code comes back null.
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountCodes> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): DiscountCodes {
            return DiscountCodes(parcel.readString())
        }

        override fun newArray(size: Int): Array<DiscountCodes?> {
            return arrayOfNulls(size)
        }
    }
}
