/*
 * Carries a nullable force-update switch and a nullable minimum version as parcelable data. Each
 * field goes into the Parcel as a presence int and, when present, a value int.
 * CREATOR.createFromParcel must consume them in the same order that writeToParcel emits them.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseRemoteConfigObject(
        var force_update_required: Boolean? = null,
        var minimum_version: Int? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each nullable value is preceded by a presence flag
        val forceUpdateRequired = force_update_required
        if (forceUpdateRequired == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (forceUpdateRequired) 1 else 0)
        }
        val minimumVersion = minimum_version
        if (minimumVersion == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // For minimum_version 42 the parcel gets 1 then 42; for null it gets only 0.
            parcel.writeInt(minimumVersion)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirebaseRemoteConfigObject> {
            override fun createFromParcel(parcel: Parcel): FirebaseRemoteConfigObject {
                // Both checks treat 0 as absent, written as == 0 for the boolean and != 0 for the
                // int. The value int is read only when the field is present.
                return FirebaseRemoteConfigObject(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        if (parcel.readInt() != 0) parcel.readInt() else null
                )
            }

            override fun newArray(size: Int): Array<FirebaseRemoteConfigObject?> {
                return arrayOfNulls(size)
            }
        }
    }
}
