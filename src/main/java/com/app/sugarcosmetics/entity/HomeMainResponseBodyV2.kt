/*
 * Carries the home screen payload, an optional Resbody, together with a UI status, so both can be
 * passed between Android components in a Parcel. writeToParcel and the Parcel constructor must
 * agree field by field: resbody first, then statusForUI, each behind its int flag. Reordering
 * either side shifts every later read.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.entity.homeV2.Resbody
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class HomeMainResponseBodyV2(
        val resbody: Resbody ?= null,
        var statusForUI: Constants.Status ?= null): SugarResponse(), Parcelable {
    // Each nullable value is preceded by a presence flag (0 = null, 1 = present)
    constructor(parcel: Parcel) : this(
            if (parcel.readInt() == 0) null else parcelableCreator<Resbody>().createFromParcel(parcel),
            if (parcel.readInt() != 0) Constants.Status.valueOf(parcel.readString()!!) else null) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val resbody = this.resbody
        if (resbody == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Resbody writes its fields inline with no length prefix, so its reader must consume
            // exactly what it wrote, or statusForUI is read from the wrong position.
            resbody.writeToParcel(parcel, flags)
        }
        val statusForUI = this.statusForUI
        if (statusForUI == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The enum is stored by name and rebuilt with valueOf. Renaming a constant makes
            // reading older parcels throw, while reordering the constants does not matter.
            parcel.writeString(statusForUI.name)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HomeMainResponseBodyV2> {
        override fun createFromParcel(parcel: Parcel): HomeMainResponseBodyV2 {
            return HomeMainResponseBodyV2(parcel)
        }

        override fun newArray(size: Int): Array<HomeMainResponseBodyV2?> {
            return arrayOfNulls(size)
        }
    }
}
