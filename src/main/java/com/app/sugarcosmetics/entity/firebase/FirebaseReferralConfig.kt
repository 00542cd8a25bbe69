/*
 * Carries a nullable flag for whether the referral program runs and a nullable profile option
 * text, and flattens both into a Parcel. The write and read sides must keep the same order: the
 * flag's ints come first, then the string.
 */
package com.app.sugarcosmetics.entity.firebase

import android.os.Parcel
import android.os.Parcelable

data class FirebaseReferralConfig(
        var is_referral_program_continue: Boolean?,
        var profile_option_text: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable boolean
        val isReferralProgramContinue = is_referral_program_continue
        if (isReferralProgramContinue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(if (isReferralProgramContinue) 1 else 0)
        }
        parcel.writeString(profile_option_text)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FirebaseReferralConfig> {
            override fun createFromParcel(parcel: Parcel): FirebaseReferralConfig {
                // Reads back in write order. The second int is read only when the presence flag is
                // nonzero, so null consumes one int and true consumes 1 then 1.
                return FirebaseReferralConfig(
                        if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                        parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<FirebaseReferralConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}
