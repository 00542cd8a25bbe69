/*
 * Uses the same parcel layout as OrderItem minus the image string: handle, flagged product id,
 * flagged variant id, quantity. OrderWebEngageTrackOrder writes and reads lists of these element
 * by element, so this field order also fixes that parcel's layout.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderItems(
    val handle: String? = null,
    val product_id: Long? = null,
    val variant_id: Long? = null,
    val quantity: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handle)
        // A flag of 0 marks a null id, and a flag of 1 is followed by the long value.
        if (product_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(product_id)
        }
        if (variant_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(variant_id)
        }
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItems> {
        override fun createFromParcel(parcel: Parcel): OrderItems {
            // Reads handle, product id, variant id and quantity in write order, reading each id as
            // a long only when its preceding flag is nonzero.
            return OrderItems(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                if (parcel.readInt() != 0) parcel.readLong() else null,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderItems?> {
            return arrayOfNulls(size)
        }
    }
}
