/*
 * Holds a logout request's token, refresh token and OS code, written to and read from a Parcel by
 * hand.
 */
package com.app.sugarcosmetics.entity.logout

import android.os.Parcel
import android.os.Parcelable
import com.app.sugarcosmetics.constants.Constants
import com.app.sugarcosmetics.sugar_customs.SugarRequest

data class LogOutRequest(var token:String, var refresh_token:String, var os:Int = Constants.OS.android):
    SugarRequest(), Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(token)
        parcel.writeString(refresh_token)
        parcel.writeInt(os)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LogOutRequest> {
            // Reads back in writeToParcel's order, two strings then the int; reordering either
            // side would swap token and refresh_token.
            override fun createFromParcel(parcel: Parcel) =
                LogOutRequest(parcel.readString()!!, parcel.readString()!!, parcel.readInt())
            override fun newArray(size: Int): Array<LogOutRequest?> = arrayOfNulls(size)
        }
    }
}
