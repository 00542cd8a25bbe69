/*
 * Holds a money amount and its currency code, and moves them through an Android Parcel and back.
 * CREATOR must read the fields in the order writeToParcel writes them: presence flag, optional
 * double, then string.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Shop_money(
    var amount: Double? = null,
    var currency_code: String? = null
) : Parcelable {

    // A leading int flag (0 or 1) tells whether the nullable amount follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val amount = this.amount
        if (amount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(amount)
        }
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Shop_money> = object : Parcelable.Creator<Shop_money> {
            override fun createFromParcel(parcel: Parcel): Shop_money {
                // Kotlin evaluates arguments left to right, so the flag and amount are read before
                // the string. With a null amount the parcel holds only 0 and the string, and
                // readDouble is never called.
                return Shop_money(
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<Shop_money?> {
                return arrayOfNulls(size)
            }
        }
    }
}
