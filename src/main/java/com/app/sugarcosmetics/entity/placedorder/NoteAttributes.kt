package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A note attribute of a placed order.
 */
class NoteAttributes : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteAttributes> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): NoteAttributes {
            return NoteAttributes()
        }

        override fun newArray(size: Int): Array<NoteAttributes?> {
            return arrayOfNulls(size)
        }
    }
}
