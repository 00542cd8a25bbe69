/*
 * Pairs a list of OrderItems with an order status and parcels both. The list is written inline
 * through each item's own writeToParcel and read back through OrderItems.CREATOR, so both sides
 * depend on OrderItems keeping its field order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class OrderWebEngageTrackOrder(
    val order_items: ArrayList<OrderItems>? = null,
    val order_status: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The layout is flag, then size, then items. A null list writes only 0, while an empty
        // list writes 1 and then 0, so null and empty lists come back as distinct values.
        if (order_items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(order_items.size)
            order_items.forEach { it.writeToParcel(parcel, flags) }
        }
        parcel.writeString(order_status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<OrderWebEngageTrackOrder> {
        override fun createFromParcel(parcel: Parcel): OrderWebEngageTrackOrder {
            return OrderWebEngageTrackOrder(
                parcel.readInt().let {
                    if (it == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<OrderItems>(size).apply {
                            repeat(size) { add(OrderItems.CREATOR.createFromParcel(parcel)) }
                        }
                    }
                },
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<OrderWebEngageTrackOrder?> {
            return arrayOfNulls(size)
        }
    }
}
