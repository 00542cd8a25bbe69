/*
 * Wraps two optional money amounts so they can be passed between Android components through a
 * Parcel. writeToParcel and the Parcel constructor share one layout: for each field in order, an
 * int marker, then the amount's own data only when the marker is 1.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_price_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
):Parcelable {
    /**
     * Reads must mirror writeToParcel's order exactly. A marker of 0 yields null without consuming
     * any amount data.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Presentment_money.createFromParcel(parcel)
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
        if (presentment_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            presentment_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Total_price_set> {
        override fun createFromParcel(parcel: Parcel): Total_price_set {
            return Total_price_set(parcel)
        }

        override fun newArray(size: Int): Array<Total_price_set?> {
            return arrayOfNulls(size)
        }
    }
}
