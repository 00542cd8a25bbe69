/*
 * Holds an optional amount and currency code and writes them into a Parcel, which createFromParcel
 * reads back field by field in the same order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * Money value in the currency shown to the customer.
 */
data class Presentment_money(
    var amount: Double? = null,
    val currency_code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The flag comes first. An amount of 499.0 writes 1 and then the double, while null writes
        // only 0 and the reader then skips readDouble.
        amount.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(it) } }
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        // Always 0, because nothing here holds a file descriptor.
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Presentment_money> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Presentment_money {
            return Presentment_money(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Presentment_money?> {
            return arrayOfNulls(size)
        }
    }
}
