package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A discount applied to a placed order.
 */
class DiscountApplications : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DiscountApplications> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): DiscountApplications {
            return DiscountApplications()
        }

        override fun newArray(size: Int): Array<DiscountApplications?> {
            return arrayOfNulls(size)
        }
    }
}
