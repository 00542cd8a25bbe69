/*
 * Holds a nullable show-login-on-launch switch and a nullable display count, and moves them
 * through a Parcel. Each field becomes a presence int followed, when set, by its value. The reader
 * in CREATOR must take them in the order writeToParcel writes them, or every later int shifts.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseRemoteConfigSkipButton(
        var show_login_on_launch: Boolean?,
        var display_count: Int?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        val showLoginOnLaunch = show_login_on_launch
        if (showLoginOnLaunch == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // true is stored as 1 and false as 0, so show_login_on_launch false writes 1 then 0.
            parcel.writeInt(if (showLoginOnLaunch) 1 else 0)
        }
        val displayCount = display_count
        if (displayCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(displayCount)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirebaseRemoteConfigSkipButton> {
            override fun createFromParcel(parcel: Parcel): FirebaseRemoteConfigSkipButton {
                // The value int is read only after a nonzero flag, so a null boolean consumes one
                // int and the count's flag follows directly.
                return FirebaseRemoteConfigSkipButton(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<FirebaseRemoteConfigSkipButton?> {
                return arrayOfNulls(size)
            }
        }
    }
}
