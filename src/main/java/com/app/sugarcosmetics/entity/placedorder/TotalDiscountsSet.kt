package com.app.sugarcosmetics.entity.placedorder

import android.os.Parcel
import android.os.Parcelable

/**
 * Carries the total of all discounts as two nullable money values and round-trips it through an
 * Android Parcel. Each value is preceded by a presence int, 0 or 1, and the nested object writes
 * itself only when present. CREATOR reads flags and payloads in the identical sequence.
 */
data class TotalDiscountsSet(
        val shop_money: ShopMoney?,
        val presentment_money: PresentmentMoney?
) : Parcelable {

    /**
     * Example: both fields null writes just two ints, 0 and 0, with no nested data.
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
        val CREATOR = object : Parcelable.Creator<TotalDiscountsSet> {
            override fun createFromParcel(parcel: Parcel): TotalDiscountsSet {
                return TotalDiscountsSet(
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

            // The returned array holds only nulls, sized as requested.
            override fun newArray(size: Int): Array<TotalDiscountsSet?> {
                return arrayOfNulls(size)
            }
        }
    }
}
