/*
 * Carries one ordered product's handle, ids, image and quantity, and flattens it into an Android
 * Parcel. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same
 * order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class OrderItem(
    val handle: String? = null,
    val product_id: Long? = null,
    val variant_id: Long? = null,
    val image: String? = null,
    val quantity: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(handle)
        // A nullable Long gets a presence flag first: a null id writes only 0, while a set id
        // writes 1 followed by the long, so the reader must check the flag before reading a long.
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
        parcel.writeString(image)
        parcel.writeString(quantity)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderItem> {
        override fun createFromParcel(parcel: Parcel): OrderItem {
            // Reads the fields back in write order: handle, product id, variant id, image,
            // quantity.
            return OrderItem(
                parcel.readString(),
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readInt().let { if (it == 0) null else parcel.readLong() },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderItem?> {
            return arrayOfNulls(size)
        }
    }
}
