/*
 * One status step with an optional completion number, parcelled as a string followed by a flagged
 * int.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * One step of an order's status history; isCompleted is 1 once the step is done.
 */
data class History(
    val status: String? = null,
    val isCompleted: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(status)
        // The flag keeps null apart from a real 0. An isCompleted of 1 writes 1 and then 1, while
        // null writes only 0, and createFromParcel then reads no second int.
        isCompleted.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeInt(it) } }
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are parcelled.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<History> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): History {
            return History(
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<History?> {
            return arrayOfNulls(size)
        }
    }
}
