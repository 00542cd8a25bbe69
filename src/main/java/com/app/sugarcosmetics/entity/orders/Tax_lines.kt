/*
 * Carries one tax line through an Android Parcel: a title, a price, a rate and a nested Price_set.
 * writeToParcel writes the title, then a presence flag before each double and before the
 * Price_set. CREATOR reads them back in that same order, so adding or reordering a field means
 * changing both methods together.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Tax_lines(
    var title: String? = null,
    var price: Double? = null,
    var rate: Double? = null,
    var price_set: Price_set? = null
) : Parcelable {

    // Each nullable non-string value is preceded by an int flag (0 or 1) telling whether it follows.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The title needs no flag, because writeString accepts null and readString returns it.
        parcel.writeString(title)
        val price = this.price
        if (price == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(price)
        }
        val rate = this.rate
        if (rate == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeDouble(rate)
        }
        val price_set = this.price_set
        if (price_set == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Price_set writes its own fields directly into this parcel, so its CREATOR below has
            // to read them at exactly this point.
            price_set.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Tax_lines> = object : Parcelable.Creator<Tax_lines> {
            override fun createFromParcel(parcel: Parcel): Tax_lines {
                // Example: title t, price 20.0, rate null and no price_set are written as t, 1,
                // 20.0, 0, 0. They are read back in that order, skipping the double for the rate
                // and the Price_set read.
                return Tax_lines(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() == 0) null else parcel.readDouble(),
                    if (parcel.readInt() != 0) Price_set.CREATOR.createFromParcel(parcel) else null
                )
            }

            override fun newArray(size: Int): Array<Tax_lines?> {
                return arrayOfNulls(size)
            }
        }
    }
}
