/*
 * A name/value note pair parcelled as two strings, name first.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * A note attribute of a placed order.
 */
class NoteAttributes(
    var name: String? = null,
    var value: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Order matters: createFromParcel runs its two readString calls left to right, so the
        // first read fills name and the second fills value.
        parcel.writeString(name)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<NoteAttributes> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): NoteAttributes {
            return NoteAttributes(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<NoteAttributes?> {
            // Returns a null-filled array of the requested size.
            return arrayOfNulls(size)
        }
    }
}
