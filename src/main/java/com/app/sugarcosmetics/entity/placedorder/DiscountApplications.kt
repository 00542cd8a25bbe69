/*
 * A single optional discount code that round-trips through a Parcel as one string.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A discount applied to a placed order.
 */
class DiscountApplications(
    var code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a missing code reads back as null through readString.
        parcel.writeString(code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountApplications> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): DiscountApplications {
            return DiscountApplications(parcel.readString())
        }

        override fun newArray(size: Int): Array<DiscountApplications?> {
            // Gives a null-filled array of the requested size for the Parcel framework to fill.
            return arrayOfNulls(size)
        }
    }
}
