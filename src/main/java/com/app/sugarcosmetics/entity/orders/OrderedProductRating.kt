/*
 * Holds a product id and its rating, both optional, and parcels each behind a 0/1 presence flag so
 * that nulls round-trip.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderedProductRating(
    var productID: Long? = null,
    var rating: Float? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (productID == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The !! is needed because productID is a var, so the null check above does not
            // smart-cast it; the same applies to rating.
            parcel.writeLong(productID!!)
        }
        if (rating == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeFloat(rating!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderedProductRating> {
        override fun createFromParcel(parcel: Parcel): OrderedProductRating {
            // Reads the id and then the rating, matching write order.
            return OrderedProductRating(
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                if (parcel.readInt() != 0) parcel.readFloat() else null
            )
        }

        override fun newArray(size: Int): Array<OrderedProductRating?> {
            return arrayOfNulls(size)
        }
    }
}
