package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * Stores an order's total price as two optional money amounts and converts it to and from a
 * Parcel. Each amount is written behind an int marker, 0 meaning null and 1 meaning data follows.
 * createFromParcel checks the markers in the same order they were written, shop money first.
 */
data class TotalPriceSet(
        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    /**
     * The nested objects write their own fields, so this method only adds the presence markers
     * around them.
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

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalPriceSet> {
            // A 0 marker maps straight to null, and the read position then moves on to the next
            // marker.
            override fun createFromParcel(parcel: Parcel): TotalPriceSet {
                return TotalPriceSet(
                        if (parcel.readInt() == 0)
                            null
                        else
                            ShopMoney.CREATOR.createFromParcel(parcel),
                        if (parcel.readInt() == 0)
                            null
                        else
                            PresentmentMoney.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TotalPriceSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
