/*
 * Pairs an optional shop-currency value with an optional presentment-currency value and parcels
 * each nested object inline behind a 0/1 presence int, so the read side can decode them without
 * class names.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

/**
 * A price in shop and presentment currency; each is parcelled with a presence flag.
 */
data class Price_set(
    val shop_money: Shop_money? = null,
    val presentment_money: Presentment_money? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The nested object's own writeToParcel writes straight into this parcel, so
        // createFromParcel must call the matching CREATOR directly rather than readParcelable.
        shop_money.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
        presentment_money.let { if (it == null) parcel.writeInt(0) else { parcel.writeInt(1); it.writeToParcel(parcel, flags) } }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Price_set> {
        // Reads in the order writeToParcel writes
        override fun createFromParcel(parcel: Parcel): Price_set {
            // With shop_money null and presentment_money set, the stream is 0, then 1, then the
            // presentment fields; each readInt decides whether the next nested read happens.
            return Price_set(
                if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else Presentment_money.CREATOR.createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<Price_set?> {
            return arrayOfNulls(size)
        }
    }
}
