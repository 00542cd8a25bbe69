/*
 * Holds one tax line (title, amount, rate and price set) and flattens it into an Android Parcel
 * and back. The nullable numbers and the nested price set each get a 0/1 int marker, while the
 * title uses the parcel's own null-aware string encoding. createFromParcel must consume fields in
 * exactly the order writeToParcel emits them.
 */
package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

data class TaxLines(
    val title: String?,
    val price: Double?,
    val rate: Double?,
    val price_set: PriceSet?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null and readString returns it again, so the title needs no marker.
        parcel.writeString(title)
        // A primitive double has no null form, hence the marker. For example, price 12.5 with rate
        // null writes 1, 12.5, then 0, and then the price-set marker.
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        if (price_set == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            price_set.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaxLines> {
            override fun createFromParcel(parcel: Parcel): TaxLines {
                // The arguments run top to bottom, matching the write order: title, price, rate,
                // price set.
                return TaxLines(
                    parcel.readString(),
                    if (parcel.readInt()==0)
                        null
                    else
                        parcel.readDouble(),
                    if (parcel.readInt()==0)
                        null
                    else
                        parcel.readDouble(),
                    if (parcel.readInt()==0)
                        null
                    else
                        PriceSet.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TaxLines?> {
                return arrayOfNulls(size)
            }
        }
    }
}
