/*
 * A summary row of an ordered product; its three strings and boxed quantity are written to a
 * Parcel and read back in that order.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A product of a placed order, as the order summary shows it.
 */
data class LineItems(
    var image_url: String? = null,
    var title: String? = null,
    var price: String? = null,
    var quantity: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(image_url)
        parcel.writeString(title)
        parcel.writeString(price)
        // writeValue writes a type tag before the value, so a null quantity survives as null
        // without a separate flag; readValue returns an untyped value that is cast back to Int?.
        parcel.writeValue(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LineItems> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): LineItems {
            return LineItems(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readValue(Int::class.java.classLoader) as Int?
            )
        }

        override fun newArray(size: Int): Array<LineItems?> {
            return arrayOfNulls(size)
        }
    }
}
