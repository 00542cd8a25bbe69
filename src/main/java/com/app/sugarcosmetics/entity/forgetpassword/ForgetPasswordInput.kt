/*
 * Carries one optional email value so Android can pass it between components as a Parcelable,
 * writing and reading that single string.
 */
package com.app.sugarcosmetics.entity.forgetpassword

import android.os.Parcel
import android.os.Parcelable

data class ForgetPasswordInput(
    var email: String? = null
):Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(email)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ForgetPasswordInput> {
        override fun createFromParcel(parcel: Parcel): ForgetPasswordInput {
            // The one string read back becomes email, and a null written by writeToParcel comes
            // back as null.
            return ForgetPasswordInput(parcel.readString())
        }

        override fun newArray(size: Int): Array<ForgetPasswordInput?> {
            return arrayOfNulls(size)
        }
    }


}
