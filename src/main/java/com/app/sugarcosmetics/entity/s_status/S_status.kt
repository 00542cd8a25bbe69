/*
 * Parcels an order status by hand. History items go through History's own writeToParcel and
 * CREATOR, so History's parcel layout must stay the same on both sides.
 */
package com.app.sugarcosmetics.entity.s_status

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.entity.placedorder.History

/**
 * Status of an order: where it stands now and the steps so far.
 */
data class S_status(
    val current_status: String? = null,
    var history: ArrayList<History>? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(current_status)
        // The layout is the status string, then a 0/1 null flag, then (only when the flag is 1)
        // the size and each item. For example, two items give string, 1, 2, item, item, while a
        // null history gives string, 0 and nothing more.
        history.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, flags) } } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<S_status> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): S_status {
            // Arguments are evaluated left to right, so the string is read before the flag,
            // matching the write order.
            return S_status(
                parcel.readString(),
                if (parcel.readInt() == 0) null else ArrayList<History>().apply { repeat(parcel.readInt()) { add(History.CREATOR.createFromParcel(parcel)) } }
            )
        }

        override fun newArray(size: Int): Array<S_status?> {
            return arrayOfNulls(size)
        }
    }
}
