/*
 * Wraps a required HomeScreenResponse as a response body that can travel in a Parcel. No presence
 * flag is written because resbody is non-null, and the constructor hands the whole parcel to
 * HomeScreenResponse.CREATOR, so this class adds no bytes of its own.
 */
package com.app.sugarcosmetics.entity

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.sugar_customs.SugarResponse

data class HomeResponseMainBody(
        var resbody: HomeScreenResponse
): SugarResponse(), Parcelable {
    constructor(parcel: Parcel) : this(
            HomeScreenResponse.CREATOR.createFromParcel(parcel)) {
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        resbody.writeToParcel(parcel, flags)
    }

    companion object CREATOR : Parcelable.Creator<HomeResponseMainBody> {
        override fun createFromParcel(parcel: Parcel): HomeResponseMainBody {
            return HomeResponseMainBody(parcel)
        }

        override fun newArray(size: Int): Array<HomeResponseMainBody?> {
            return arrayOfNulls(size)
        }
    }
}
