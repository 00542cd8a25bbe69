/*
 * Holds an order's OrderItem list plus its message and status, and parcels them. Items are written
 * inline without type information and rebuilt by OrderItem.CREATOR, so reading must follow the
 * exact write sequence.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class OrderX(
    val order_items: ArrayList<OrderItem>? = null,
    val order_message: String? = null,
    val order_status: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // For example, two items write 1, 2, the two item records, then the message and status. A
        // null list writes just 0 before the strings.
        if (order_items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order_items.size)
            order_items.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(order_message)
        parcel.writeString(order_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderX> {
        override fun createFromParcel(parcel: Parcel): OrderX {
            return OrderX(
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        // Capacity is preset from the stored size, and repeat reads exactly that
                        // many item records.
                        ArrayList<OrderItem>(size).apply {
                            repeat(size) { add(OrderItem.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                },
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderX?> {
            return arrayOfNulls(size)
        }
    }
}
