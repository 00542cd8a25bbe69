/*
 * An optional amount in the shop's currency with its code, written to a Parcel as a
 * presence-flagged double followed by a string; PriceSet embeds it inline.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * Money value in the shop's currency.
 */
data class ShopMoney(
    var amount: Double? = null,
    val currency_code: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // An amount of 100.0 writes 1 and then 100.0, while null writes 0 alone, which
        // createFromParcel maps back to null.
        amount.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); parcel.writeDouble(it) } }
        parcel.writeString(currency_code)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ShopMoney> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): ShopMoney {
            return ShopMoney(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ShopMoney?> {
            return arrayOfNulls(size)
        }
    }
}
