/*
 * Parcels one invoice discount line by hand: writeToParcel writes the two strings and CREATOR
 * reads them back in the same order.
 */
package com.app.sugarcosmetics.entity.invoice

import android.os.Parcel
import android.os.Parcelable

/**
 * One discount line of an invoice: its name and amount.
 */
data class Divided_Discount(
    var name: String? = null,
    var value: String? = null
) : Parcelable {

    /**
     * writeString accepts null, so an absent name or value round-trips as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field Android looks up to
     * unparcel it.
     */
    companion object CREATOR : Parcelable.Creator<Divided_Discount> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Divided_Discount {
            return Divided_Discount(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Divided_Discount?> {
            return arrayOfNulls(size)
        }
    }
}
