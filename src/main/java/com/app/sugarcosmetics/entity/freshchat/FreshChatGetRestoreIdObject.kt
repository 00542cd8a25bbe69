/*
 * Holds an optional customer id and restore id and writes them into a Parcel as two strings.
 * createFromParcel reads them back in the same order to rebuild the object.
 */
package com.app.sugarcosmetics.entity.freshchat

import android.os.Parcel
import android.os.Parcelable

data class FreshChatGetRestoreIdObject(
    val customer_id: String? = null,
    val restore_id: String? = null

) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(customer_id)
        parcel.writeString(restore_id)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FreshChatGetRestoreIdObject> {
        override fun createFromParcel(parcel: Parcel): FreshChatGetRestoreIdObject {
            // The read order must match writeToParcel, customer_id first and then restore_id, or
            // the two values come back swapped.
            return FreshChatGetRestoreIdObject(
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FreshChatGetRestoreIdObject?> {
            return arrayOfNulls(size)
        }
    }


}
