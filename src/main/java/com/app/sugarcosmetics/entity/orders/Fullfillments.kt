/*
 * Parcels one shipment by hand: five strings, then its line items, each written by
 * Line_items.writeToParcel into the same parcel and read back through Line_items.CREATOR.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * One shipment of an order: its status, tracking and the line items in it. line_items is never
 * null (an absent list is empty), since callers iterate it directly.
 */
data class Fullfillments(
    val status: String? = null,
    var shipment_status: String? = null,
    var tracking_number: String? = null,
    var tracking_url: String? = null,
    var updated_at: String? = null,
    val line_items: ArrayList<Line_items?> = ArrayList()
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        parcel.writeString(shipment_status)
        parcel.writeString(tracking_number)
        parcel.writeString(tracking_url)
        parcel.writeString(updated_at)
        // The size, then each item behind a presence flag
        parcel.writeInt(line_items.size)
        // Non-null items are written inline with no length of their own, so the reader must
        // consume exactly their fields; a list [a, null] writes 2, 1, a's fields, 0.
        line_items.forEach { item -> if (item == null) parcel.writeInt(0) else { parcel.writeInt(1); item.writeToParcel(parcel, flags) } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Fullfillments> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Fullfillments {
            // Reads the count, then per slot a flag and, unless it is 0, a whole Line_items; an
            // absent item stays a null entry, so the list keeps its size and order.
            return Fullfillments(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                ArrayList<Line_items?>().apply { repeat(parcel.readInt()) { add(if (parcel.readInt() == 0) null else Line_items.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<Fullfillments?> {
            return arrayOfNulls(size)
        }
    }
}
