/*
 * Carries the shipping total as an optional shop_money and presentment_money pair and flattens it
 * into a Parcel. Each field is written as a presence int, followed by the amount's own parcel data
 * only if the amount is present. The secondary constructor reads them back in that same field
 * order.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_shipping_price_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
):Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Presentment_money.createFromParcel(parcel)
    ) {
    }

    /**
     * A null amount writes just 0, so with both fields null the parcel holds only two ints.
     */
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

    companion object CREATOR : Parcelable.Creator<Total_shipping_price_set> {
        override fun createFromParcel(parcel: Parcel): Total_shipping_price_set {
            return Total_shipping_price_set(parcel)
        }

        override fun newArray(size: Int): Array<Total_shipping_price_set?> {
            return arrayOfNulls(size)
        }
    }
}
