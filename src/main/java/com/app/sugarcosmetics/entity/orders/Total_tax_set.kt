/*
 * Stores the tax total as two optional money amounts and makes it Parcelable. The CREATOR
 * companion hands each incoming Parcel to the secondary constructor, which reads the presence
 * markers and amounts in the order writeToParcel wrote them.
 */
package com.app.sugarcosmetics.entity.orders

import android.os.Parcel
import android.os.Parcelable

data class Total_tax_set(
    val shop_money: Shop_money?,
    val presentment_money: Presentment_money?
):Parcelable {
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() == 0) null else Shop_money.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else Presentment_money.createFromParcel(parcel)
    ) {
    }

    /**
     * Marker 1 before an amount tells the reader to decode one. Adding or reordering fields here
     * needs the same change in the Parcel constructor.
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

    companion object CREATOR : Parcelable.Creator<Total_tax_set> {
        override fun createFromParcel(parcel: Parcel): Total_tax_set {
            return Total_tax_set(parcel)
        }

        override fun newArray(size: Int): Array<Total_tax_set?> {
            return arrayOfNulls(size)
        }
    }
}
