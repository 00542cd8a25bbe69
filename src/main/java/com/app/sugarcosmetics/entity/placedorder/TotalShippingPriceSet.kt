package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * Holds shipping totals as a single optional shop amount and passes it through a Parcel. The
 * default null lets it be built with no arguments. One int marker precedes the ShopMoney payload,
 * and the reader checks that marker before delegating.
 */
data class TotalShippingPriceSet(
    val shop_money: ShopMoney?=null
) : Parcelable {

    /**
     * With null, only a single 0 int is written; otherwise 1 is written, then the ShopMoney bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (shop_money == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            shop_money.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TotalShippingPriceSet> {
            // This reads exactly one marker, matching the single field written above.
            override fun createFromParcel(parcel: Parcel): TotalShippingPriceSet {
                return TotalShippingPriceSet(
                    if (parcel.readInt()==0)
                        null
                    else
                        ShopMoney.CREATOR.createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<TotalShippingPriceSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
