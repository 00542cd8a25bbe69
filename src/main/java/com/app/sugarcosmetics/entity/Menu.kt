/*
 * Holds one menu entry, an optional numeric id with a title and a url, in a form that can be
 * written to a Parcel.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable

data class Menu(
    var id: Int?,
    var title: String?,
    var url: String?
): Parcelable {
    // A presence flag (0 = null, 1 = present) precedes the id
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()) {
    }

    /**
     * Writes in the constructor's read order: flag and id, then title, then url. A null id costs
     * one int and a present one costs two. The strings need no flag because writeString and
     * readString carry null themselves.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(title)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Menu> {
        override fun createFromParcel(parcel: Parcel): Menu {
            return Menu(parcel)
        }

        override fun newArray(size: Int): Array<Menu?> {
            return arrayOfNulls(size)
        }
    }
}
